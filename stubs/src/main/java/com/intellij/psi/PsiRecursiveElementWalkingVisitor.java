package com.intellij.psi;

/**
 * Stand-in for com.intellij.psi.PsiRecursiveElementWalkingVisitor: visits an element and then all its children,
 * depth first; {@link #stopWalking()} ends the walk.
 */
public abstract class PsiRecursiveElementWalkingVisitor extends PsiElementVisitor {
  private boolean myStopped;

  @Override
  public void visitElement(PsiElement element) {
    // The walk recurses through accept here, while the platform walks the tree without recursion.
    for (PsiElement child = element.getFirstChild(); child != null && !myStopped; child = child.getNextSibling()) {
      child.accept(this);
    }
  }

  public void stopWalking() {
    myStopped = true;
  }
}
