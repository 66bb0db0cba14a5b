package com.intellij.xdebugger.stepping;

import javax.swing.Icon;

/** Stand-in for com.intellij.xdebugger.stepping.XSmartStepIntoVariant: only what this project calls, see stubs/README.md. */
public abstract class XSmartStepIntoVariant {
  public Icon getIcon() { return null; }
  public abstract String getText();
}
