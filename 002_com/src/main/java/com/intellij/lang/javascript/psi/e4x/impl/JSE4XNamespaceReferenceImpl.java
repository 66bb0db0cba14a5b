/*
 * E4X namespace reference expression, built on the generic expression base with no members of its
 * own.
 */
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.javascript.psi.e4x.JSE4XNamespaceReference;
import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSE4XNamespaceReferenceImpl extends JSExpressionImpl implements JSE4XNamespaceReference {
  /**
   * Only hands the syntax node to the expression base.
   */
  public JSE4XNamespaceReferenceImpl(ASTNode node) {
    super(node);
  }
}
