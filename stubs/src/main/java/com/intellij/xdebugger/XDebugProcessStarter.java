// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger;

/** Stand-in for com.intellij.xdebugger.XDebugProcessStarter: only what this project calls, see stubs/README.md. */
public class XDebugProcessStarter {
  public XDebugProcess start(XDebugSession p0) { return null; }
  public <R> R getConsoleBuilder() { return null; }
  public static class FirefoxDebugProcess {
  }
}
