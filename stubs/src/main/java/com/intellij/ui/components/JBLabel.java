// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

/** Stand-in for com.intellij.ui.components.JBLabel: only what this project calls, see stubs/README.md. */
public class JBLabel {
  public void setText(String p0) { }
}
