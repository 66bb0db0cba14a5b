package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.psi.PsiNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceExpressionImpl extends JSExpressionImpl implements JSReferenceExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSReferenceExpression(this);
    else super.accept(visitor);
  }

  public JSReferenceExpressionImpl(ASTNode node) {
    super(node);
  }

  /** The qualifier: the expression before the dot, or null. */
  @Override
  public JSExpression getQualifier() {
    return PsiTreeUtil.getChildOfType(this, JSExpression.class);
  }

  /** The name: the last identifier token. */
  @Override
  public PsiElement getReferenceNameElement() {
    ASTNode name = null;
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == JSTokenTypes.IDENTIFIER) name = child;
    }
    return name == null ? null : name.getPsi();
  }

  @Override
  public String getReferencedName() {
    PsiElement name = getReferenceNameElement();
    return name == null ? null : name.getText();
  }
  public static JSReferenceExpression bindToElement(JSReferenceExpression p0, String p1, PsiNamedElement p2, boolean p3) { return null; }
}
