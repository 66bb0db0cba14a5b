package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorManagerAdapter: only what this project calls, see stubs/README.md. */
public class FileEditorManagerAdapter implements FileEditorManagerListener {
  public void fileOpened(FileEditorManager p0, VirtualFile p1) { }
  public void fileClosed(FileEditorManager p0, VirtualFile p1) { }
  public void selectionChanged(FileEditorManagerEvent event) { }
}
