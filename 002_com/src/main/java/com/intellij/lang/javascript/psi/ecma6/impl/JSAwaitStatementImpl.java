/*
 * Await statement node; a statement base with nothing added and no specific interface.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.javascript.psi.impl.JSStatementImpl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSAwaitStatementImpl extends JSStatementImpl {
  /**
   * Passes the parser node to the statement base.
   */
  public JSAwaitStatementImpl(ASTNode node) {
    super(node);
  }
}
