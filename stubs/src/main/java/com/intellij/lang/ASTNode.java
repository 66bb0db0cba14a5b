// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.lang.ASTNode: only what this project calls, see stubs/README.md. */
public class ASTNode {
  public IElementType getElementType() { return null; }
  public <R> R getTreeParent() { return null; }
  public <R> R getChars() { return null; }
  public TextRange getTextRange() { return null; }
  public <R> R getTreeNext() { return null; }
  public <R> R getTreePrev() { return null; }
  public PsiElement getPsi() { return null; }
  public boolean textContains(char p0) { return false; }
  public String getText() { return null; }
  public <R> R getPsi(Class p0) { return null; }
  public int getStartOffset() { return 0; }
  public ASTNode findChildByType(Object p0) { return null; }
  public int getTextLength() { return 0; }
  public <R> R getFirstChildNode() { return null; }
  public <R> R findChildByType(TokenSet p0, Object p1) { return null; }
}
