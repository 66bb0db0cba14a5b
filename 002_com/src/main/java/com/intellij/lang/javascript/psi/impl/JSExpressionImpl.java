/*
 * Shared base type of the expression elements; beyond implementing JSExpression it adds nothing to
 * JSElementImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSExpression;

/** Base of the JavaScript expression elements. */
public class JSExpressionImpl extends JSElementImpl implements JSExpression {
  public JSExpressionImpl(ASTNode node) {
    super(node);
  }
}
