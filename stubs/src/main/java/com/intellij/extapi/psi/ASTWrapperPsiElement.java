// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.extapi.psi.ASTWrapperPsiElement: only what this project calls, see stubs/README.md. */
public class ASTWrapperPsiElement {
  public ASTWrapperPsiElement() {}
  public ASTWrapperPsiElement(ASTNode p0) {}
  public <R> R getNode() { return null; }
  public ASTNode getFirstChildNode() { return null; }
}
