/*
 * Common base of the AST-backed JavaScript PSI elements. Subclasses override accept to call a more
 * specific visit method and pass every other visitor back to this one. toString builds a debugging
 * label from the class name and the node type.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

/** Base of the AST-backed JavaScript PSI elements: JS visitors get visitJSElement, others visitElement. */
public class JSElementImpl extends ASTWrapperPsiElement implements JSElement {
  public JSElementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSElement(this);
    else visitor.visitElement(this);
  }

  @Override
  public String toString() {
    String name = getClass().getSimpleName();
    // Example: a JSCallExpressionImpl whose node type is T prints as JSCallExpression:T, the 4
    // characters of "Impl" being cut off.
    return (name.endsWith("Impl") ? name.substring(0, name.length() - 4) : name) + ":" + getNode().getElementType();
  }
}
