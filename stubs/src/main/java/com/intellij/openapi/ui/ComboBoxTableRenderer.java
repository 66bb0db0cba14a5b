// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

import java.util.EventObject;

/** Stand-in for com.intellij.openapi.ui.ComboBoxTableRenderer: only what this project calls, see stubs/README.md. */
public class ComboBoxTableRenderer<T> {
  protected String getTextFor(T p0) { return null; }
  public boolean isCellEditable(EventObject p0) { return false; }
}
