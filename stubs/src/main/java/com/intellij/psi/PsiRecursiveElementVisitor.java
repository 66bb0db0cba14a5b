package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiRecursiveElementVisitor: visits an element and then all its children, depth first. */
public abstract class PsiRecursiveElementVisitor extends PsiElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    element.acceptChildren(this);
  }
}
