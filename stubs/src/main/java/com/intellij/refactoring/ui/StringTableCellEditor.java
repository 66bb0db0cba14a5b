// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.refactoring.ui.StringTableCellEditor: only what this project calls, see stubs/README.md. */
public class StringTableCellEditor {
  public StringTableCellEditor() {}
  public StringTableCellEditor(Project p0) {}
}
