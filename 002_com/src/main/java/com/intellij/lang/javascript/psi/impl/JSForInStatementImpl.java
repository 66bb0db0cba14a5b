/*
 * PSI element for for-in loops, including the for each form. Whether a var declaration is present
 * drives every accessor. With a declaration, the loop variable lives inside it, the collection is
 * JSExpression child 0 and the body is JSStatement child 1. Without one, the variable and the
 * collection are expression children 0 and 1, and the body is statement child 0.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSForInStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSForInStatementImpl extends JSStatementImpl implements JSForInStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSForInStatement(this);
    else super.accept(visitor);
  }

  public JSForInStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSVarStatement getDeclarationStatement() {
    return findChildByClass(com.intellij.lang.javascript.psi.JSVarStatement.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getVariableExpression() {
    // Null whenever a declaration is present, even though a JSExpression child exists, because
    // that child is then the collection.
    return getDeclarationStatement() != null ? null : findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getCollectionExpression() {
    // For for (k in o) the index is 1, which gives o; for for (var k in o) it is 0.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, getDeclarationStatement() != null ? 0 : 1);
  }

  @Override
  public boolean isForEach() {
    // The keyword is the first child. The first element after it that is not whitespace decides:
    // in for each (x in o) it is each, which gives true, while in for (x in o) it is (, which
    // gives false.
    com.intellij.psi.PsiElement keyword = getFirstChild();
    com.intellij.psi.PsiElement next = keyword == null ? null : keyword.getNextSibling();
    while (next instanceof com.intellij.psi.PsiWhiteSpace) next = next.getNextSibling();
    return next != null && "each".equals(next.getText());
  }

  @Override
  public com.intellij.lang.javascript.psi.JSStatement getBody() {
    // Index 1 passes over the declaration, which is counted among the statement children.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSStatement.class, getDeclarationStatement() != null ? 1 : 0);
  }
}
