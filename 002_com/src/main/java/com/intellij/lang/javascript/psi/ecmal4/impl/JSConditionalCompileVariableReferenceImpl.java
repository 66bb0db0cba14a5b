/*
 * Reference to a conditional-compilation variable: an expression node with nothing added to the
 * expression base.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSConditionalCompileVariableReferenceImpl extends JSExpressionImpl {
  /**
   * Passes the parser node to the base.
   */
  public JSConditionalCompileVariableReferenceImpl(ASTNode node) {
    super(node);
  }
}
