package com.intellij.codeInsight.editorActions.moveUpDown;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover: only what this project calls, see stubs/README.md. */
public class StatementUpDownMover {
  public static class MoveInfo {
    /** The lines to move, and the lines they swap places with. */
    public LineRange toMove;
    public LineRange toMove2;
  }
}
