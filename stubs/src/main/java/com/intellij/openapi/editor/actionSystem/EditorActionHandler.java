// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.actionSystem;

/** Stand-in for com.intellij.openapi.editor.actionSystem.EditorActionHandler: only what this project calls, see stubs/README.md. */
public class EditorActionHandler {
  /** Runs the action in the editor. */
  public void execute(com.intellij.openapi.editor.Editor editor, com.intellij.openapi.actionSystem.DataContext dataContext) { }
}
