package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSForInStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSForInStatementImpl extends JSStatementImpl implements JSForInStatement {
  public JSForInStatementImpl(ASTNode node) {
    super(node);
  }
}
