// Generated from this project's calls; remove this line before editing by hand.
package com.sixrr.inspectjs.assignment;

/** Stand-in for com.sixrr.inspectjs.assignment.SillyAssignmentJSInspection: only what this project calls, see stubs/README.md. */
public class SillyAssignmentJSInspection {
  public String getDisplayName() { return null; }
  public String getGroupDisplayName() { return null; }
  public String[] getGroupPath() { return null; }
  public <R> R getID() { return null; }
}
