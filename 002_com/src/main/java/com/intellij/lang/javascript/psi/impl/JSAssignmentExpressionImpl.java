/*
 * Assignment expression that inherits its operands and operator from the binary expression, so the
 * target is operand 0 and the value operand 1; only the visitor callback differs.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import java.util.List;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.PsiComment;
import com.intellij.psi.tree.IElementType;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSAssignmentExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSAssignmentExpressionImpl extends JSBinaryExpressionImpl implements JSAssignmentExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // A JavaScript visitor receives this callback instead of the binary one, since super.accept
    // runs only for other visitors.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSAssignmentExpression(this);
    else super.accept(visitor);
  }

  public JSAssignmentExpressionImpl(ASTNode node) {
    super(node);
  }

}
