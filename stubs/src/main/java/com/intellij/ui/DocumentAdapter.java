// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.event.DocumentEvent;

/** Stand-in for com.intellij.ui.DocumentAdapter: only what this project calls, see stubs/README.md. */
public class DocumentAdapter {
  protected void textChanged(DocumentEvent p0) { }
  public void initValidation() { }
  public void fireStateChanged() { }
}
