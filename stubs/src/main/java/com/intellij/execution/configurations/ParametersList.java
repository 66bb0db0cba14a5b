// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ParametersList: only what this project calls, see stubs/README.md. */
public class ParametersList {
  public <R> R getList() { return null; }
  public boolean getParamsGroupsCount() { return false; }
  public <R> R getParamsGroupAt(int p0) { return null; }
  public <R> R getParameters() { return null; }
  public void removeParamsGroup(int p0) { }
  public <R> R addParamsGroupAt(int p0, Object p1) { return null; }
  public <R> R getParamsGroups() { return null; }
  public <R> R addParamsGroup(Object p0) { return null; }
}
