/*
 * Visits a JavaScript PSI tree depth-first by handing each visited element to a PsiWalkingState,
 * which walks into children without deep recursion; elementFinished is called once an element's
 * subtree is done and does nothing by default.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWalkingState;

import org.jetbrains.annotations.NotNull;

public class JSRecursiveWalkingElementVisitor extends JSElementVisitor {
  private final PsiWalkingState myWalkingState = new PsiWalkingState(this) {
    @Override
    public void elementFinished(@NotNull PsiElement element) {
      JSRecursiveWalkingElementVisitor.this.elementFinished(element);
    }
  };

  protected void elementFinished(@NotNull PsiElement element) {
  }

  @Override public void visitElement(PsiElement element) {
    myWalkingState.elementStarted(element);
  }
}
