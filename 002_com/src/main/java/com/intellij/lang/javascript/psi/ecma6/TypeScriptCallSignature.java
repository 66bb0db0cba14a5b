package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSType;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptCallSignature extends TypeScriptTypeMember {
  default <R> R getParameterList() { return null; }
  default JSType getReturnType() { return null; }
  default <R> R isConstructSignature() { return null; }
}
