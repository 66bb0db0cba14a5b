// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.MergeRequest: only what this project calls, see stubs/README.md. */
public class MergeRequest extends DiffRequest {
  /**
   * Always cancel here; the platform gives the dialog's exit code.
   */
  public int getResult() { return com.intellij.openapi.ui.DialogWrapper.CANCEL_EXIT_CODE; }
  public void restoreOriginalContent() { }
  public void setVersionTitles(String[] p0) { }
  public void setWindowTitle(String p0) { }
}
