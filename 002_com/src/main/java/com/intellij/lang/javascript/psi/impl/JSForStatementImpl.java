package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSForStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSForStatementImpl extends JSStatementImpl implements JSForStatement {
  public JSForStatementImpl(ASTNode node) {
    super(node);
  }
}
