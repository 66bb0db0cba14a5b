/*
 * Named element also usable for navigation, adding a dotted qualified name that defaults to null.
 */
package com.intellij.lang.javascript.psi.ecmal4;
import com.intellij.lang.ASTNode;

import com.intellij.lang.javascript.psi.JSNamedElement;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.navigation.NavigationItem;

/** Written from its callers in this project: only the members that they use. */
public interface JSQualifiedNamedElement extends JSNamedElement, NavigationItem {
  /**
   * JSClassImpl overrides it with the plain name.
   */
  default String getQualifiedName() { return null; }
}
