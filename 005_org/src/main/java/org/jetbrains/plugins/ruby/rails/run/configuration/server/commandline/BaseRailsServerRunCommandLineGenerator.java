// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ParamsGroup;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;

/** Written from its callers in this project: only the members that they use. */
public class BaseRailsServerRunCommandLineGenerator {
  public Object myConfig;
  public void addEnvironmentVariables(RailsServerRunConfiguration p0, RubyCommandLineData p1, String p2) throws ExecutionException { }
  public String getServerScript() { return null; }
  public void addServerParameter(String p0, ParamsGroup p1) { }
  public void addEnvironmentParameter(String p0, ParamsGroup p1) { }
  public void addIpAddressAndPortParameters(String p0, int p1, ParamsGroup p2) { }
}
