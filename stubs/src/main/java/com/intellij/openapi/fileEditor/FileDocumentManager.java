// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

/** Stand-in for com.intellij.openapi.fileEditor.FileDocumentManager: only what this project calls, see stubs/README.md. */
public class FileDocumentManager {
  public static FileDocumentManager getInstance() { return null; }
}
