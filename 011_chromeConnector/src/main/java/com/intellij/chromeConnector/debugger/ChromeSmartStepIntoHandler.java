/*
 * Passes the function name of the chosen smart-step-into variant to the debug process, which
 * starts stepping into that function; the session comes from the same debug process.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.javascript.debugger.impl.JSSmartStepIntoHandler;

public class ChromeSmartStepIntoHandler extends JSSmartStepIntoHandler {
  private final V8DebugProcess myDebugProcess;

  public ChromeSmartStepIntoHandler(V8DebugProcess debugProcess) {
    super(debugProcess.getSession());
    myDebugProcess = debugProcess;
  }

  @Override
  public void startStepInto(JSFunctionStepIntoVariant variant) {
    myDebugProcess.startStepIntoFunction(variant.getFunctionName());
  }
}
