/*
 * PSI element for an expression in a defining position, whose name and name token come from the
 * single expression it wraps. Both getName and getNameIdentifier call getExpression, and they
 * answer only when that child is a JSReferenceExpression; otherwise they return null.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSDefinitionExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSDefinitionExpressionImpl extends JSExpressionImpl implements JSDefinitionExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // JS visitors get visitJSDefinitionExpression; other visitors reach visitElement through
    // JSExpressionImpl and JSElementImpl.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSDefinitionExpression(this);
    else super.accept(visitor);
  }

  public JSDefinitionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getExpression() {
    // The first JSExpression child; null when there is none.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public String getName() {
    com.intellij.lang.javascript.psi.JSExpression expression = getExpression();
    // Null both when there is no child and when the child is some other kind of expression, so
    // callers must handle a definition without a name.
    return expression instanceof com.intellij.lang.javascript.psi.JSReferenceExpression ? ((com.intellij.lang.javascript.psi.JSReferenceExpression)expression).getReferencedName() : null;
  }

  @Override
  public com.intellij.psi.PsiElement getNameIdentifier() {
    com.intellij.lang.javascript.psi.JSExpression expression = getExpression();
    // Follows the same rule as getName, but returns the element holding the name instead of its
    // text.
    return expression instanceof com.intellij.lang.javascript.psi.JSReferenceExpression ? ((com.intellij.lang.javascript.psi.JSReferenceExpression)expression).getReferenceNameElement() : null;
  }
}
