/*
 * PSI element for a function used as an expression. All function behaviour is inherited from
 * JSFunctionImpl, and getFunction returns the element itself, so the expression and its function
 * are the same object.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.stubs.StubElement;

/** A function in an expression ("function (a) {...}", or an arrow function): the function is the expression itself. */
public class JSFunctionExpressionImpl extends JSFunctionImpl<StubElement> implements JSFunctionExpression {
  public JSFunctionExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // JS visitors get visitJSFunctionExpression in place of the visitJSFunctionDeclaration call in
    // JSFunctionImpl; other visitors continue to JSFunctionImpl.accept.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSFunctionExpression(this);
    else super.accept(visitor);
  }

  @Override
  public JSFunctionExpression getFunction() {
    return this;
  }
}
