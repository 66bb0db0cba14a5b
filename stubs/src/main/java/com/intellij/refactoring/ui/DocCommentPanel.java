// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

/** Stand-in for com.intellij.refactoring.ui.DocCommentPanel: only what this project calls, see stubs/README.md. */
public class DocCommentPanel {
  public <R> R getPolicy() { return null; }
}
