// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions.moveUpDown;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.LineMover: only what this project calls, see stubs/README.md. */
public class LineMover {
  public Object RubyPsiUtil;
  public boolean checkAvailable(Editor p0, PsiFile p1, StatementUpDownMover.MoveInfo p2, boolean p3) { return false; }
  public PsiElement getParent() { return null; }
  public void beforeMove(Editor p0, Object p1, boolean p2) { }
  public <R> R firstNonWhiteElement(int p0, PsiFile p1, boolean p2) { return null; }
  public <R> R getOffset() { return null; }
  public <R> R forLanguage(Object p0) { return null; }
  public <R> R getTextRange() { return null; }
  public ASTNode getNode() { return null; }
  public <R> R getText() { return null; }
  public <R> R getStartOffset() { return null; }
  public <R> R getPsi() { return null; }
  public void error(String p0) { }
  public static class MoveInfo extends StatementUpDownMover.MoveInfo {
  }
}
