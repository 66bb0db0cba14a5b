// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

import java.util.Map;

/** Stand-in for com.intellij.execution.configurations.GeneralCommandLine: only what this project calls, see stubs/README.md. */
public class GeneralCommandLine {
  public ParametersList getParametersList() { return null; }
  public <R> R getExePath() { return null; }
  public void setExePath(String p0) { }
  public <R> R getCommandLineString() { return null; }
  public Map<String, String> getEnvParams() { return null; }
  public void addParameter(String p0) { }
  public <R> R createProcess() { return null; }
  public void addParameters(String p0) { }
  public void addParameters(String p0, String p1) { }
  public void setEnvParams(Map p0) { }
}
