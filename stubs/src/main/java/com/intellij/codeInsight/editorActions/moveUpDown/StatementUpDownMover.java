// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions.moveUpDown;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover: only what this project calls, see stubs/README.md. */
public class StatementUpDownMover {
  public static class MoveInfo {
  }
}
