// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorManagerEvent: only what this project calls, see stubs/README.md. */
public class FileEditorManagerEvent {
  /**
   * Always null; IntelliJ gives the newly selected file.
   */
  public VirtualFile getNewFile() { return null; }
}
