package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XSuspendContext: only what this project calls, see stubs/README.md. */
public abstract class XSuspendContext {
  public XExecutionStack getActiveExecutionStack() { return null; }
  /**
   * The platform's default gives no stacks; this stub gives the active stack, if there is one.
   */
  public XExecutionStack[] getExecutionStacks() {
    XExecutionStack stack = getActiveExecutionStack();
    return stack == null ? new XExecutionStack[0] : new XExecutionStack[]{stack};
  }
}
