package com.intellij.lang.javascript.psi.ecmal4.impl;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.psi.stubs.StubElement;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSClassImpl extends JSStubElementImpl<StubElement> implements JSClass {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSClass(this);
    else super.accept(visitor);
  }

  public JSClassImpl(ASTNode node) {
    super(node);
  }
  public static PsiElement findClassFromNamespace(String p0, JSClass p1) { return null; }
}
