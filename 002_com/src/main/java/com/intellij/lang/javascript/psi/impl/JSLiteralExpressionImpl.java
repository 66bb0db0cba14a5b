package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSLiteralExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSLiteralExpressionImpl extends JSExpressionImpl implements JSLiteralExpression {
  public JSLiteralExpressionImpl(ASTNode node) {
    super(node);
  }
}
