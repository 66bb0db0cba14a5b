// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorManagerAdapter: only what this project calls, see stubs/README.md. */
public class FileEditorManagerAdapter {
  public void fileOpened(FileEditorManager p0, VirtualFile p1) { }
  public void fileClosed(FileEditorManager p0, VirtualFile p1) { }
}
