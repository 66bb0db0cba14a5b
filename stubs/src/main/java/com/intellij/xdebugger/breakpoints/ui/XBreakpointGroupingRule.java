package com.intellij.xdebugger.breakpoints.ui;

/** Stand-in for com.intellij.xdebugger.breakpoints.ui.XBreakpointGroupingRule: only what this project calls, see stubs/README.md. */
public class XBreakpointGroupingRule<B, G> {
  private final String myId;
  private final String myPresentableName;
  protected XBreakpointGroupingRule(String id, String presentableName) { myId = id; myPresentableName = presentableName; }
  public String getId() { return myId; }
  public String getPresentableName() { return myPresentableName; }
}
