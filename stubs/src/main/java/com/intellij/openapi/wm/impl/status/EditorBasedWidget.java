// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.wm.impl.status;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerEvent;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.StatusBar;

/** Stand-in for com.intellij.openapi.wm.impl.status.EditorBasedWidget: only what this project calls, see stubs/README.md. */
public class EditorBasedWidget {
  public Object myStatusBar;
  public void install(StatusBar p0) { }
  public Editor getEditor() { return null; }
  public <R> R getProject() { return null; }
  public void selectionChanged(FileEditorManagerEvent p0) { }
  public void fileOpened(FileEditorManager p0, VirtualFile p1) { }
  public static class PlatformType {
  }
  public static class WidgetPresentation {
  }
}
