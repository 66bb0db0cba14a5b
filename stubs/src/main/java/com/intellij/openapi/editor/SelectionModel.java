// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.SelectionModel: only what this project calls, see stubs/README.md. */
public class SelectionModel {
  public int getSelectionStart() { return 0; }
  public int getSelectionEnd() { return 0; }
}
