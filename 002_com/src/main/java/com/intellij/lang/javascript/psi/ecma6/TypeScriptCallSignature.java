/*
 * Call or construct signature in a TypeScript type, with parameters and return type; defaults give
 * null and false.
 */
package com.intellij.lang.javascript.psi.ecma6;
import com.intellij.lang.javascript.psi.JSParameterList;

import com.intellij.lang.javascript.psi.JSType;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptCallSignature extends TypeScriptTypeMember {
  default JSParameterList getParameterList() { return null; }
  default JSType getReturnType() { return null; }
  /**
   * By default no signature counts as a construct signature.
   */
  default boolean isConstructSignature() { return false; }
}
