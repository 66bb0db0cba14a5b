package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSIndexedPropertyAccessExpression extends JSExpression {
  default PsiElement getParent() { return null; }
  default <R> R getQualifier() { return null; }
  default <R> R getIndexExpression() { return null; }
}
