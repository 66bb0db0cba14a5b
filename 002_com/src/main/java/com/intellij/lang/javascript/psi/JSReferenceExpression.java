/*
 * A name reference with an optional qualifier that can be resolved; the lookup getters yield null
 * unless overridden. isReferenceTo compares the resolved element by identity, so with the default
 * resolve it is false. bindToElement always throws, with the referenced name in its message.
 */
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
  /** Makes the reference point at the element; this tree has no rebinding, so it refuses. */
  default PsiElement bindToElement(PsiElement element) { throw new com.intellij.util.IncorrectOperationException("cannot bind " + getReferencedName()); }
  /** True when the reference resolves to the element. */
  default boolean isReferenceTo(PsiElement element) { return element != null && resolve() == element; }
}
