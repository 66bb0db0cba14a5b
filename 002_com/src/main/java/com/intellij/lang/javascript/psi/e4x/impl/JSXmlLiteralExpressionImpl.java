/*
 * XML literal expression node that adds nothing to the expression base and implements no specific
 * interface.
 */
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSXmlLiteralExpressionImpl extends JSExpressionImpl {
  /**
   * Wraps the parser node.
   */
  public JSXmlLiteralExpressionImpl(ASTNode node) {
    super(node);
  }
}
