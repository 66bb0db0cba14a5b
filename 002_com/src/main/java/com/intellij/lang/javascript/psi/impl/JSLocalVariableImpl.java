package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.JSTokenTypes;

import com.intellij.lang.javascript.psi.JSLocalVariable;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSLocalVariableImpl extends JSElementImpl implements JSLocalVariable {
  public JSLocalVariableImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSVariable(this);
    else super.accept(visitor);
  }

  /** The name: the identifier token child. */
  @Override
  public PsiElement getNameIdentifier() {
    ASTNode name = getNode().findChildByType(JSTokenTypes.IDENTIFIER);
    return name == null ? null : name.getPsi();
  }

  @Override
  public String getName() {
    PsiElement name = getNameIdentifier();
    return name == null ? null : name.getText();
  }
}
