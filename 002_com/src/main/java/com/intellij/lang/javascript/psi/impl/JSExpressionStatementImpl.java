package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSExpressionStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSExpressionStatementImpl extends JSStatementImpl implements JSExpressionStatement {
  public JSExpressionStatementImpl(ASTNode node) {
    super(node);
  }
}
