/*
 * PSI element for a case clause, wrapping its AST node; all of its behaviour, visitor dispatch
 * included, comes from JSElementImpl.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.javascript.psi.JSCaseClause;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSCaseClauseImpl extends JSElementImpl implements JSCaseClause {
  public JSCaseClauseImpl(ASTNode node) {
    super(node);
  }
}
