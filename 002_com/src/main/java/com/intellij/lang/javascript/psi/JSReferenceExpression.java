package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

/** Written from its callers in this project: only the members that they use. */
public interface JSReferenceExpression extends JSExpression {
  default String getReferencedName() { return null; }
  default JSExpression getQualifier() { return null; }
  default PsiElement resolve() { return null; }
  default ResolveResult[] multiResolve(boolean p0) { return null; }
  default PsiElement getReferenceNameElement() { return null; }
  default void bindToElement(Object p0) { }
}
