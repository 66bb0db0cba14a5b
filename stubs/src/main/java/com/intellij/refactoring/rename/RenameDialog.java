package com.intellij.refactoring.rename;

import javax.swing.JComponent;

/** Stand-in for com.intellij.refactoring.rename.RenameDialog: only what this project calls, see stubs/README.md. */
public class RenameDialog {
  public Object myProject;
  protected JComponent createCenterPanel() { return null; }
  public <R> R getPsiElement() { return null; }
  public <R> R getDimensionServiceKey() { return null; }
  protected void processNewNameChanged() { }
  public <R> R getNewName() { return null; }
  protected RenameProcessor createRenameProcessor(String p0) { return null; }
  public <R> R getProject() { return null; }
  public <R> R isSearchInComments() { return null; }
  public <R> R isSearchInNonJavaFiles() { return null; }
}
