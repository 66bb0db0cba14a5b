package com.intellij.lang.javascript.psi.ecma6;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptObjectType extends TypeScriptType {
  default List<TypeScriptTypeMember> getTypeMembers() { return null; }
}
