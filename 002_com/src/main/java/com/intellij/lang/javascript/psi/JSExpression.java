/*
 * Root type of expressions; EMPTY_ARRAY is one shared zero-length array.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSExpression extends JSElement {
  JSExpression[] EMPTY_ARRAY = new JSExpression[0];
}
