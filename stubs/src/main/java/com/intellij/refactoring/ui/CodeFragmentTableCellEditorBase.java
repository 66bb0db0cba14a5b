// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.ui.EditorTextField;

/** Stand-in for com.intellij.refactoring.ui.CodeFragmentTableCellEditorBase: only what this project calls, see stubs/README.md. */
public class CodeFragmentTableCellEditorBase {
  public Object myProject;
  protected EditorTextField createEditorField(Document p0) { return null; }
}
