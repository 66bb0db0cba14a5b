// Stand-in for the host's com.intellij.openapi.command.undo.GlobalUndoableAction: an undoable change not bound to one document.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public class GlobalUndoableAction implements UndoableAction {
  private final VirtualFile[] myFiles;

  public GlobalUndoableAction() { this(new VirtualFile[0]); }
  public GlobalUndoableAction(VirtualFile... files) { myFiles = files; }

  /**
   * Empty here; in the host both are abstract.
   */
  public void undo() throws UnexpectedUndoException { }
  public void redo() throws UnexpectedUndoException { }
  @Override
  public boolean isGlobal() { return true; }
}
