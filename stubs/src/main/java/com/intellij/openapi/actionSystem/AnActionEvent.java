// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.AnActionEvent: only what this project calls, see stubs/README.md. */
public class AnActionEvent {
  public DataContext getDataContext() { return null; }
  public <T> T getData(DataKey<T> key) { return key.getData(getDataContext()); }
  public Presentation getPresentation() { return null; }
  public <R> R getProject() { return null; }
}
