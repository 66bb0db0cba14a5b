// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.refactoring.ui.ConflictsDialog: only what this project calls, see stubs/README.md. */
public class ConflictsDialog {
  public ConflictsDialog() {}
  public ConflictsDialog(Project p0, Object p1) {}
  /**
   * Unlike IntelliJ, shows nothing; isOK is false.
   */
  public void show() { }
  public boolean isOK() { return false; }
  public boolean isShowConflicts() { return false; }
}
