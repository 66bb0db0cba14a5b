package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSSwitchStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSSwitchStatementImpl extends JSStatementImpl implements JSSwitchStatement {
  public JSSwitchStatementImpl(ASTNode node) {
    super(node);
  }
}
