package com.intellij.lang.javascript.refactoring.util;

import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.psi.PsiElement;

/** Walks a subtree and reports each reference that resolves to a member of the class. */
public abstract class JSClassMemberReferencesVisitor extends JSRecursiveElementVisitor {
  private final JSClass myClass;

  public JSClassMemberReferencesVisitor(JSClass aClass) {
    myClass = aClass;
  }

  public JSClass getJSClass() {
    return myClass;
  }

  @Override
  public void visitJSReferenceExpression(JSReferenceExpression expression) {
    super.visitJSReferenceExpression(expression);
    PsiElement resolved = expression.resolve();
    if (resolved instanceof JSAttributeListOwner && JSResolveUtil.findParent(resolved) == myClass) {
      visitMemberReference((JSAttributeListOwner)resolved, expression);
    }
  }

  protected abstract void visitMemberReference(JSAttributeListOwner member, JSReferenceExpression expression);
}
