/*
 * A named object-literal property with its value expression and getter or setter flags. The value
 * is null and both flags false unless overridden.
 */
package com.intellij.lang.javascript.psi;
import com.intellij.lang.ASTNode;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSProperty extends JSNamedElement {
  default JSExpression getValue() { return null; }
  default boolean isGetProperty() { return false; }
  default boolean isSetProperty() { return false; }
}
