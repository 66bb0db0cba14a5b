// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

/** Stand-in for com.intellij.ui.components.JBScrollPane: only what this project calls, see stubs/README.md. */
public class JBScrollPane {
  public <R> R getViewport() { return null; }
  public void requestFocus() { }
}
