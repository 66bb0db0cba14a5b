package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.CaretModel: the caret of an editor. */
public interface CaretModel {
  int getOffset();

  void moveToOffset(int offset);

  LogicalPosition getLogicalPosition();

  void moveToLogicalPosition(LogicalPosition position);

  void moveCaretRelatively(int columnShift, int lineShift, boolean withSelection, boolean blockSelection, boolean scrollToCaret);
}
