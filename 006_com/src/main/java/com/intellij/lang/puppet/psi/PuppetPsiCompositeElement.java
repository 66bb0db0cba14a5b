package com.intellij.lang.puppet.psi;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * Base of every Puppet PSI node, giving navigation plus the token type of the node.
 */
public interface PuppetPsiCompositeElement extends NavigatablePsiElement {

  /**
   * Returns {@link com.intellij.psi.tree.IElementType} of the element.
   */
  IElementType getTokenType();

}
