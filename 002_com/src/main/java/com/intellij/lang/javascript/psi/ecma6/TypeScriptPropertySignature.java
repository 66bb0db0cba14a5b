/*
 * Named property member of a TypeScript type, giving its type and whether it is marked optional;
 * defaults give null and false.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSNamedElement;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptPropertySignature extends TypeScriptTypeMember, JSNamedElement {
  default TypeScriptType getType() { return null; }
  default boolean isOptional() { return false; }
}
