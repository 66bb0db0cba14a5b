package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorManager: only what this project calls, see stubs/README.md. */
public class FileEditorManager {
  public static FileEditorManager getInstance(Project p0) { return null; }
  public void openFile(VirtualFile p0, boolean p1) { }
  /** The stand-in host has no editors to open. */
  public java.util.List<FileEditor> openEditor(OpenFileDescriptor descriptor, boolean focusEditor) { return java.util.Collections.emptyList(); }
}
