package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.extapi.psi.ASTWrapperPsiElement: the PSI element of a composite node. */
public class ASTWrapperPsiElement extends ASTDelegatePsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(ASTNode node) {
    myNode = node;
  }

  @Override
  public ASTNode getNode() {
    return myNode;
  }
}
