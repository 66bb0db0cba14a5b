/*
 * TypeScript array type, finding its element type among its children.
 */
package com.intellij.lang.javascript.psi.ecma6;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptArrayType extends TypeScriptType {
  /** The type of the elements. */
  default TypeScriptType getType() {
    // Only direct children are examined; null when none of them is a type.
    return com.intellij.psi.util.PsiTreeUtil.getChildOfType(this, TypeScriptType.class);
  }
}
