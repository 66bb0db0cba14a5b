/*
 * Modifier list of a declaration: access type, modifiers, named attributes and namespace. Only
 * getAccessType has a body, turning an absent explicit visibility into package-local.
 */
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

/** The attributes and modifiers in front of a declaration: visibility, namespace, static, final and the like. */
public interface JSAttributeList extends JSElement {
  enum AccessType { PACKAGE_LOCAL, PUBLIC, PROTECTED, PRIVATE }

  enum ModifierType { DYNAMIC, STATIC, OVERRIDE, NATIVE, FINAL, VIRTUAL }

  boolean hasModifier(ModifierType modifier);

  /** The visibility written in the list, or null when none is. */
  AccessType getExplicitAccessType();

  /** The visibility: the written one, package-local by default. */
  default AccessType getAccessType() {
    AccessType type = getExplicitAccessType();
    // A list with no visibility keyword yields PACKAGE_LOCAL, so the result is never null.
    return type == null ? AccessType.PACKAGE_LOCAL : type;
  }

  JSAttribute findAttributeByName(String name);

  /** The name of the user namespace the declaration is in, or null. */
  String getNamespace();

  JSReferenceExpression getNamespaceElement();
}
