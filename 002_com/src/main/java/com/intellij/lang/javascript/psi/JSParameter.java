/*
 * A function parameter, which is a kind of variable. Its optional and rest flags default to false,
 * and EMPTY_ARRAY is one shared zero-length array.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSParameter extends JSVariable {
  JSParameter[] EMPTY_ARRAY = new JSParameter[0];
  default boolean isOptional() { return false; }
  default boolean isRest() { return false; }
}
