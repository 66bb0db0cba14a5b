/*
 * PSI element for a declaration statement. It exposes the variables that stand as its direct
 * children and routes visitors to the var-statement callback.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.psi.PsiElementVisitor;

/** A "var" (or "const", "let") statement: the variables it declares. */
public class JSVarStatementImpl extends JSStatementImpl implements JSVarStatement {
  public JSVarStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // JavaScript-aware visitors get the var-statement callback; others go to the statement base.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSVarStatement(this);
    else super.accept(visitor);
  }

  @Override
  public JSVariable[] getVariables() {
    // Direct children only, in source order. The result is an empty array when no variable was
    // parsed.
    return findChildrenByClass(JSVariable.class);
  }
}
