/*
 * PSI element for a break statement, wrapping its AST node. It has no accessors of its own. Its
 * one behaviour is visitor dispatch: a JSElementVisitor is sent to visitJSBreakStatement, and
 * every other visitor is handed to JSStatementImpl.accept.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSBreakStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSBreakStatementImpl extends JSStatementImpl implements JSBreakStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSBreakStatement(this);
    else super.accept(visitor);
  }

  public JSBreakStatementImpl(ASTNode node) {
    super(node);
  }
}
