/*
 * Variable declaration element with a qualified name and an attribute list, giving its type,
 * initializer and flags. Every default gives null or false, so callers must check before use.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSVariable extends JSQualifiedNamedElement, JSAttributeListOwner {
  /**
   * Shared zero-length array, for returning no variables without allocating.
   */
  JSVariable[] EMPTY_ARRAY = new JSVariable[0];
  default String getTypeString() { return null; }
  default JSExpression getInitializer() { return null; }
  default String getInitializerText() { return null; }
  default JSType getType() { return null; }
  default boolean isLocal() { return false; }
  default boolean hasInitializer() { return false; }
  default PsiElement getTypeElement() { return null; }
  default boolean isConst() { return false; }
}
