package com.intellij.openapi.command.undo;

/** Stand-in for com.intellij.openapi.command.undo.GlobalUndoableAction: only what this project calls, see stubs/README.md. */
public class GlobalUndoableAction {
  public void undo() throws UnexpectedUndoException { }
  public void redo() throws UnexpectedUndoException { }
}
