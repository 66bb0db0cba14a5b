package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSDefinitionExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSDefinitionExpressionImpl extends JSExpressionImpl implements JSDefinitionExpression {
  public JSDefinitionExpressionImpl(ASTNode node) {
    super(node);
  }
}
