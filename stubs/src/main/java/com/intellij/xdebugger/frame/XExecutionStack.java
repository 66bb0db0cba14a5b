// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XExecutionStack: only what this project calls, see stubs/README.md. */
public class XExecutionStack {
  public XStackFrame getTopFrame() { return null; }
  public void computeStackFrames(int p0, XExecutionStack.XStackFrameContainer p1) { }
  public boolean equals(Object p0) { return false; }
  public <R> R getDisplayName() { return null; }
  public int hashCode() { return 0; }
  public static class XStackFrameContainer {
  }
}
