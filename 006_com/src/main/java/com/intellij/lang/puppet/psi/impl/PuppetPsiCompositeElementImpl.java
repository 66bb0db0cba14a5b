/*
 * Common base of the Puppet PSI classes shown here: it wraps an AST node through
 * ASTWrapperPsiElement and adds getTokenType.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetPsiCompositeElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class PuppetPsiCompositeElementImpl extends ASTWrapperPsiElement implements PuppetPsiCompositeElement {
  public PuppetPsiCompositeElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Reports the element type of the underlying AST node, so callers can tell node kinds apart by
   * type rather than by PSI class.
   */
  public IElementType getTokenType() {
    return getNode().getElementType();
  }

}
