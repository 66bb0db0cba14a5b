package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorManager: the project's open editors; the stand-in host opens none. */
public class FileEditorManager {
  private static final java.util.Map<Project, FileEditorManager> ourInstances = new java.util.WeakHashMap<Project, FileEditorManager>();

  public static synchronized FileEditorManager getInstance(Project project) {
    return ourInstances.computeIfAbsent(project, p -> new FileEditorManager());
  }
  public void openFile(VirtualFile p0, boolean p1) { }
  public FileEditor[] openFile(VirtualFile file, boolean focusEditor, boolean searchForOpen) { return new FileEditor[0]; }
  public void closeFile(VirtualFile file) { }
  public boolean isFileOpen(VirtualFile file) { return false; }
  public VirtualFile[] getOpenFiles() { return new VirtualFile[0]; }
  public FileEditor[] getAllEditors(VirtualFile file) { return new FileEditor[0]; }
  public FileEditor[] getSelectedEditors() { return new FileEditor[0]; }
  public com.intellij.openapi.editor.Editor getSelectedTextEditor() { return null; }
  public com.intellij.openapi.editor.Editor openTextEditor(OpenFileDescriptor descriptor, boolean focusEditor) { return null; }
  /** The stand-in host has no editors to open. */
  public java.util.List<FileEditor> openEditor(OpenFileDescriptor descriptor, boolean focusEditor) { return java.util.Collections.emptyList(); }
  /** A component shown above the editor (the stand-in shows no editors). */
  public void addTopComponent(FileEditor editor, javax.swing.JComponent component) { }
  public void removeTopComponent(FileEditor editor, javax.swing.JComponent component) { }
}
