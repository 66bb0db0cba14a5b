// Generated from this project's calls; remove this line before editing by hand.
package com.sixrr.inspectjs.control;

/** Stand-in for com.sixrr.inspectjs.control.SwitchStatementWithNoDefaultBranchJSInspection: only what this project calls, see stubs/README.md. */
public class SwitchStatementWithNoDefaultBranchJSInspection {
  public String getDisplayName() { return null; }
  public String getGroupDisplayName() { return null; }
  public String[] getGroupPath() { return null; }
  public <R> R getID() { return null; }
}
