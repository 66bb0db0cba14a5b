// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.command.run;

import com.intellij.openapi.project.Project;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;

/** Written from its callers in this project: only the members that they use. */
public class CommandRunConfiguration {
  public CommandRunConfiguration() {}
  public CommandRunConfiguration(Project p0, RubyRunConfigurationFactoryBase p1, String p2) {}
  public static void copyParams(Object p0, Object p1) { }
  public void setGemName(String p0) { }
  public void setExecutableName(String p0) { }
  public void setExecutableArguments(String p0) { }
  public <R> R getGemName() { return null; }
  public <R> R getExecutableName() { return null; }
  public <R> R getExecutableArguments() { return null; }
  public void setWorkingDirectory(String p0) { }
}
