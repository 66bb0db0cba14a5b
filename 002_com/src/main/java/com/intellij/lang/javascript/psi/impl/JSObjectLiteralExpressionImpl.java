package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSObjectLiteralExpressionImpl extends JSExpressionImpl implements JSObjectLiteralExpression {
  public JSObjectLiteralExpressionImpl(ASTNode node) {
    super(node);
  }
}
