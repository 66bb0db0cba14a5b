// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.ComboBox: only what this project calls, see stubs/README.md. */
public class ComboBox {
  public ComboBox() {}
  public ComboBox(int p0) {}
}
