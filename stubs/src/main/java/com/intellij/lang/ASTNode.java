package com.intellij.lang;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.lang.ASTNode: a node of a file's syntax tree (a token leaf or a composite node). */
public interface ASTNode {
  ASTNode[] EMPTY_ARRAY = new ASTNode[0];

  IElementType getElementType();

  String getText();

  CharSequence getChars();

  boolean textContains(char c);

  int getStartOffset();

  int getTextLength();

  TextRange getTextRange();

  ASTNode getTreeParent();

  ASTNode getFirstChildNode();

  ASTNode getLastChildNode();

  ASTNode getTreeNext();

  ASTNode getTreePrev();

  ASTNode[] getChildren(TokenSet filter);

  void addChild(ASTNode child);

  void addChild(ASTNode child, ASTNode anchorBefore);

  void removeChild(ASTNode child);

  void removeRange(ASTNode firstNodeToRemove, ASTNode firstNodeToKeep);

  void replaceChild(ASTNode oldChild, ASTNode newChild);

  ASTNode findChildByType(IElementType type);

  ASTNode findChildByType(IElementType type, ASTNode anchor);

  ASTNode findChildByType(TokenSet typesToMatch);

  ASTNode findChildByType(TokenSet typesToMatch, ASTNode anchor);

  PsiElement getPsi();

  <T extends PsiElement> T getPsi(Class<T> clazz);

  /** A copy of this node and its subtree, outside any tree. */
  ASTNode copyElement();

  <T> T getUserData(Key<T> key);

  <T> void putUserData(Key<T> key, T value);
}
