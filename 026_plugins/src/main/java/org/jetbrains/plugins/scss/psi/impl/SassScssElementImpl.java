/*
 * Generic PSI wrapper that SCSSParserDefinition.createElement makes for Sass/SCSS nodes. toString
 * prints the node type's debug name, as in tree dumps such as "SCSS_RETURN_STATEMENT".
 */
package org.jetbrains.plugins.scss.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/** The PSI of a Sass or SCSS node that needs no members of its own. */
public class SassScssElementImpl extends ASTWrapperPsiElement {
  public SassScssElementImpl(ASTNode node) {
    super(node);
  }

  public String toString() {
    return getNode().getElementType().toString();
  }
}
