/*
 * Exposes a call's argument list; getArguments yields null unless an implementing class overrides
 * it.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSArgumentList extends JSElement {
  default JSExpression[] getArguments() { return null; }
}
