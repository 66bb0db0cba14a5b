package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSContinueStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSContinueStatementImpl extends JSStatementImpl implements JSContinueStatement {
  public JSContinueStatementImpl(ASTNode node) {
    super(node);
  }
}
