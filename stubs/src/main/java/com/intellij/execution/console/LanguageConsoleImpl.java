package com.intellij.execution.console;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

/** Stand-in for com.intellij.execution.console.LanguageConsoleImpl: only what this project calls, see stubs/README.md. */
public class LanguageConsoleImpl {
  public LanguageConsoleImpl() {}
  public LanguageConsoleImpl(Project p0, String p1, LightVirtualFile p2, boolean p3) {}
  public void setUiUpdateRunnable(Runnable p0) { }
  private final com.intellij.openapi.editor.ex.EditorEx myHistoryViewer = new com.intellij.openapi.editor.ex.EditorEx();
  private final com.intellij.openapi.editor.ex.EditorEx myConsoleEditor = new com.intellij.openapi.editor.ex.EditorEx();
  /** The editor showing the console's output. */
  public com.intellij.openapi.editor.ex.EditorEx getHistoryViewer() { return myHistoryViewer; }
  public <R> R getProject() { return null; }
  public <R> R getVirtualFile() { return null; }
  public <R> R getFile() { return null; }
  /** The editor the user types input into. */
  public com.intellij.openapi.editor.ex.EditorEx getConsoleEditor() { return myConsoleEditor; }
  public void setLanguage(Language p0) { }
  public <R> R getComponent() { return null; }
}
