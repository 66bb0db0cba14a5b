// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ParamsGroup: only what this project calls, see stubs/README.md. */
public class ParamsGroup {
  public void addParameter(String p0) { }
  public ParametersList getParametersList() { return null; }
  public <R> R getParameters() { return null; }
}
