// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValueModifier: only what this project calls, see stubs/README.md. */
public class XValueModifier {
  public void setValue(String p0, XValueModifier.XModificationCallback p1) { }
  public String getInitialValueEditorText() { return null; }
  public static class XModificationCallback {
  }
}
