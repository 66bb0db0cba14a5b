/*
 * Adds name handling to JavaScript elements.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;

/** A JavaScript element with a name. */
public interface JSNamedElement extends PsiNameIdentifierOwner, JSElement {
  /**
   * Restated so that JSElement's default, not PsiNameIdentifierOwner's abstract getName, applies;
   * it still gives null.
   */
  @Override
  default String getName() {
    return null;
  }

  /** The node of the name, or null. */
  default ASTNode findNameIdentifier() {
    // Null when there is no name identifier, else that identifier's AST node.
    PsiElement identifier = getNameIdentifier();
    return identifier == null ? null : identifier.getNode();
  }
}
