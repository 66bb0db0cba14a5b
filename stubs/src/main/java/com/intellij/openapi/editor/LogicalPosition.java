package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.LogicalPosition: only what this project calls, see stubs/README.md. */
public class LogicalPosition {
  public final int line;
  public final int column;

  public LogicalPosition(int line, int column) {
    this.line = line;
    this.column = column;
  }
}
