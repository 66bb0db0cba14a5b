package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSIfStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSIfStatementImpl extends JSStatementImpl implements JSIfStatement {
  public JSIfStatementImpl(ASTNode node) {
    super(node);
  }
}
