/*
 * A `new` expression, handled as a call expression so that callee and arguments come from
 * JSCallExpressionImpl. It overrides only visitor dispatch and the TypeScript array type lookup.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptArrayType;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSNewExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSNewExpressionImpl extends JSCallExpressionImpl implements JSNewExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // JSElementVisitor gets visitJSNewExpression rather than the call-expression visit.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSNewExpression(this);
    else super.accept(visitor);
  }

  public JSNewExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public PsiElement getArrayInitializingType() {
    return null;
  }

  @Override
  public TypeScriptArrayType getTypeScriptArrayType() {
    // The first child of class TypeScriptArrayType, or null when the expression has none.
    return findChildByClass(TypeScriptArrayType.class);
  }

}
