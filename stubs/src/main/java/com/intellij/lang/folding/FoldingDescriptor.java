package com.intellij.lang.folding;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.folding.FoldingDescriptor: a range of a node's text that can be folded. */
public class FoldingDescriptor {
  public static final FoldingDescriptor[] EMPTY = new FoldingDescriptor[0];

  private final ASTNode myElement;
  private final TextRange myRange;

  public FoldingDescriptor(ASTNode node, TextRange range) {
    myElement = node;
    myRange = range;
  }

  public FoldingDescriptor(PsiElement element, TextRange range) {
    this(element.getNode(), range);
  }

  public ASTNode getElement() {
    return myElement;
  }

  public TextRange getRange() {
    return myRange;
  }
}
