package com.intellij.xdebugger.settings;

import com.intellij.openapi.options.Configurable;

/** Stand-in for com.intellij.xdebugger.settings.XDebuggerSettings: only what this project calls, see stubs/README.md. */
public class XDebuggerSettings<T> {
  public XDebuggerSettings() {}
  public XDebuggerSettings(String p0) {}
  public Configurable createConfigurable() { return null; }
  public Object getState() { return null; }
  public void loadState(Object p0) { }
  public <R> R getSession() { return null; }
}
