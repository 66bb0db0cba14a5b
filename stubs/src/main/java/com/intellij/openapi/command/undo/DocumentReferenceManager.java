package com.intellij.openapi.command.undo;

/** Stand-in for com.intellij.openapi.command.undo.DocumentReferenceManager: only what this project calls, see stubs/README.md. */
public class DocumentReferenceManager {
  private static final DocumentReferenceManager ourInstance = new DocumentReferenceManager();
  public static DocumentReferenceManager getInstance() { return ourInstance; }
  /**
   * Null here; the host returns the file's reference.
   */
  public DocumentReference create(com.intellij.openapi.vfs.VirtualFile file) { return null; }
}
