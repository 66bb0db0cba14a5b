// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSType;

/** Written from its callers in this project: only the members that they use. */
public class TypeScriptCallSignature extends TypeScriptTypeMember {
  public <R> R getParameterList() { return null; }
  public JSType getReturnType() { return null; }
  public <R> R isConstructSignature() { return null; }
}
