package com.intellij.openapi.command.impl;

import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.UndoManager;

/** Stand-in for com.intellij.openapi.command.impl.UndoManagerImpl: only what this project calls, see stubs/README.md. */
public class UndoManagerImpl extends UndoManager {
  /** Drops the undo actions of the document: the stand-in keeps none per document. */
  public void invalidateActionsFor(DocumentReference ref) { }
}
