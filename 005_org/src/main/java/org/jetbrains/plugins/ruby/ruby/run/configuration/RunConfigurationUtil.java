// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;

/** Written from its callers in this project: only the members that they use. */
public class RunConfigurationUtil {
  public static void setRailsTestEnvironment(AbstractRubyRunConfigurationParams p0, Module p1, String p2) { }
  public static void addPortForwarding(UserDataHolderBase p0, PortForwarding p1) { }
  public static <R> R collectArguments(String[] p0) { return null; }
  public static void inspectSDK(AbstractRubyRunConfiguration p0, boolean p1) { }
  public static void inspectWorkingDirectory(boolean p0, AbstractRubyRunConfiguration p1, boolean p2) { }
  public static void throwExecutionOrRuntimeException(String p0, boolean p1) { }
  public static RunnerAndConfigurationSettings createSettings(Project p0, RubyRunConfigurationFactoryBase p1, String p2) { return null; }
  public static void executeConfiguration(Module p0, RunManagerEx p1, RunnerAndConfigurationSettings p2, Object p3) { }
}
