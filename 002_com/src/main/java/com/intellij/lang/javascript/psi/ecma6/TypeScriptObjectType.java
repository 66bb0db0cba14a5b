/*
 * Object type literal whose member list every implementation must supply.
 */
package com.intellij.lang.javascript.psi.ecma6;

/** A TypeScript object type literal: { members }. */
public interface TypeScriptObjectType extends TypeScriptType {
  TypeScriptTypeMember[] getTypeMembers();
}
