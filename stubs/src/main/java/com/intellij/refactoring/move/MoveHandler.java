package com.intellij.refactoring.move;

/** Stand-in for com.intellij.refactoring.move.MoveHandler: only what this project calls, see stubs/README.md. */
public class MoveHandler {
  /** Whether elements can be moved into target; the stand-in host has no move refactoring, so never. */
  public static boolean canMove(com.intellij.psi.PsiElement[] elements, com.intellij.psi.PsiElement target) { return false; }
}
