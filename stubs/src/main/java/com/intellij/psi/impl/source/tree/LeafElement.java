package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.psi.impl.source.tree.LeafElement: a token of the tree, holding its text. */
public abstract class LeafElement extends TreeElement {
  private final CharSequence myText;

  protected LeafElement(IElementType type, CharSequence text) {
    super(type);
    myText = text;
  }

  /** Puts a leaf of the same type with the given text in this leaf's place in the tree and returns it. */
  public LeafElement replaceWithText(String newText) {
    LeafElement newLeaf = new LeafPsiElement(getElementType(), newText);
    CompositeElement parent = getTreeParent();
    if (parent != null) parent.replaceChild(this, newLeaf);
    return newLeaf;
  }

  @Override
  public CharSequence getChars() {
    return myText;
  }

  @Override
  public String getText() {
    return myText.toString();
  }

  @Override
  public int getTextLength() {
    return myText.length();
  }

  @Override
  public ASTNode getFirstChildNode() {
    return null;
  }

  @Override
  public ASTNode getLastChildNode() {
    return null;
  }

  @Override
  public ASTNode[] getChildren(TokenSet filter) {
    return EMPTY_ARRAY;
  }

  @Override
  public void addChild(ASTNode child) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public void addChild(ASTNode child, ASTNode anchorBefore) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public void removeChild(ASTNode child) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public void removeRange(ASTNode firstNodeToRemove, ASTNode firstNodeToKeep) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public void replaceChild(ASTNode oldChild, ASTNode newChild) {
    throw new UnsupportedOperationException("a leaf has no children");
  }

  @Override
  public PsiElement getPsi() {
    return this instanceof PsiElement ? (PsiElement)this : null;
  }

  @Override
  public String toString() {
    return super.toString() + "('" + myText + "')";
  }
}
