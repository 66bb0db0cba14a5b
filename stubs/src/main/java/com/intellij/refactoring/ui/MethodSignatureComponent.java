// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

/** Stand-in for com.intellij.refactoring.ui.MethodSignatureComponent: only what this project calls, see stubs/README.md. */
public class MethodSignatureComponent {
  public Object myMethod;
  protected String getFileName() { return null; }
  public <R> R getMethod() { return null; }
}
