// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorProvider: only what this project calls, see stubs/README.md. */
public class FileEditorProvider {
  public void disposeEditor(FileEditor p0) { }
  /**
   * Always null; IntelliJ's providers return a new editor.
   */
  public <R> R createEditor(Project p0, VirtualFile p1) { return null; }
}
