// Stand-in for the host's com.intellij.openapi.command.undo.UndoableAction: a change that can be undone and redone.
package com.intellij.openapi.command.undo;

public interface UndoableAction {
  void undo() throws UnexpectedUndoException;
  void redo() throws UnexpectedUndoException;
  /**
   * Abstract in the host's interface.
   */
  default boolean isGlobal() { return false; }
}
