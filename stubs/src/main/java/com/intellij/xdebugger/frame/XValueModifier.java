package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValueModifier: only what this project calls, see stubs/README.md. */
public abstract class XValueModifier {
  public abstract void setValue(String expression, XModificationCallback callback);
  public String getInitialValueEditorText() { return null; }
  public interface XModificationCallback {
    void valueModified();
    void errorOccurred(String errorMessage);
  }
}
