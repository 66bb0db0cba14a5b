// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.ui.EditorTextField: only what this project calls, see stubs/README.md. */
public class EditorTextField {
  public Editor isOneLineMode() { return null; }
  public <R> R createEditor() { return null; }
  public <R> R getDocument() { return null; }
  protected boolean shouldHaveBorder() { return false; }
}
