package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSWhileStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSWhileStatementImpl extends JSStatementImpl implements JSWhileStatement {
  public JSWhileStatementImpl(ASTNode node) {
    super(node);
  }
}
