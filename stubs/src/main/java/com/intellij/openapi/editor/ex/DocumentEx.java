package com.intellij.openapi.editor.ex;

/** Stand-in for com.intellij.openapi.editor.ex.DocumentEx: only what this project calls, see stubs/README.md. */
public class DocumentEx extends com.intellij.openapi.editor.Document {
  private boolean myInBulkUpdate;
  /** Marks a batch of changes: listeners are told of it as one (the stand-in has no listeners to tell). */
  public void setInBulkUpdate(boolean value) { myInBulkUpdate = value; }
}
