// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.console;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

/** Stand-in for com.intellij.execution.console.LanguageConsoleImpl: only what this project calls, see stubs/README.md. */
public class LanguageConsoleImpl {
  public LanguageConsoleImpl() {}
  public LanguageConsoleImpl(Project p0, String p1, LightVirtualFile p2, boolean p3) {}
  public void setUiUpdateRunnable(Runnable p0) { }
  public <R> R getHistoryViewer() { return null; }
  public <R> R getProject() { return null; }
  public <R> R getVirtualFile() { return null; }
  public <R> R getFile() { return null; }
  public <R> R getConsoleEditor() { return null; }
  public void setLanguage(Language p0) { }
  public <R> R getComponent() { return null; }
}
