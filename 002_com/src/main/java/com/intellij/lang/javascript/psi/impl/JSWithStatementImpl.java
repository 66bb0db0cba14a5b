/*
 * PSI element for a with statement. It adds only a lookup of its body, which is the first direct
 * statement child.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSWithStatementImpl extends JSStatementImpl {
  public JSWithStatementImpl(ASTNode node) {
    super(node);
  }

  public com.intellij.lang.javascript.psi.JSStatement getBody() {
    // This is null when no statement child was parsed after the header.
    return findChildByClass(com.intellij.lang.javascript.psi.JSStatement.class);
  }
}
