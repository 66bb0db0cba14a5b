// Stand-in for the host's com.intellij.openapi.wm.impl.status.EditorBasedWidget.
package com.intellij.openapi.wm.impl.status;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.StatusBarWidget;

/** Stand-in for com.intellij.openapi.wm.impl.status.EditorBasedWidget: a status bar widget about the project's selected editor. */
public abstract class EditorBasedWidget implements StatusBarWidget {
  protected StatusBar myStatusBar;
  private Project myProject;

  protected EditorBasedWidget(Project project) {
    myProject = project;
  }

  @Override
  public void install(StatusBar statusBar) {
    myStatusBar = statusBar;
  }

  /** The project's selected text editor, or null. */
  public Editor getEditor() {
    return myProject == null ? null : FileEditorManager.getInstance(myProject).getSelectedTextEditor();
  }

  public Project getProject() {
    return myProject;
  }

  /**
   * Nothing here calls these; the platform's widget is subscribed to the project's editor events,
   * which call them.
   */
  public void selectionChanged(FileEditorManagerEvent event) { }

  public void fileOpened(FileEditorManager source, VirtualFile file) { }

  @Override
  public void dispose() {
    myStatusBar = null;
    myProject = null;
  }
}
