package com.intellij.xdebugger;

/** Stand-in for com.intellij.xdebugger.XDebugSessionAdapter: only what this project calls, see stubs/README.md. */
public class XDebugSessionAdapter implements XDebugSessionListener {
  public void beforeSessionResume() { }
}
