/*
 * Wraps one execution stack built from the given top frame; that stack is the only one this
 * context reports as active.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XSuspendContext;

public class FirefoxSuspendContext extends XSuspendContext {
  private final XExecutionStack myExecutionStack;

  public FirefoxSuspendContext(FirefoxStackFrame stackFrame, FirefoxDebugProcess debugProcess) {
    myExecutionStack = new FirefoxExecutionStack(stackFrame);
  }

  @Override
  public XExecutionStack getActiveExecutionStack() {
    return myExecutionStack;
  }
}
