// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.impl;

/** Written from its callers in this project: only the members that they use. */
public class JSSmartStepIntoHandler {
  public void startStepInto(JSSmartStepIntoHandler.JSFunctionStepIntoVariant p0) { }
  public static class JSFunctionStepIntoVariant {
  }
  public static class FirefoxDebugProcess {
  }
}
