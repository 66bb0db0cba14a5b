/*
 * PSI element for a block statement, wrapping its AST node. It has no accessors of its own. Its
 * one behaviour is visitor dispatch: a JSElementVisitor is sent to visitJSBlockStatement, and
 * every other visitor is handed to JSStatementImpl.accept.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSBlockStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSBlockStatementImpl extends JSStatementImpl implements JSBlockStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSBlockStatement(this);
    else super.accept(visitor);
  }

  public JSBlockStatementImpl(ASTNode node) {
    super(node);
  }
}
