/*
 * TypeScript function type, both a type and a function, whose parameter array defaults to null.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSFunction;

import com.intellij.lang.javascript.psi.JSParameter;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptFunctionType extends TypeScriptType, JSFunction {
  default JSParameter[] getParameters() { return null; }
}
