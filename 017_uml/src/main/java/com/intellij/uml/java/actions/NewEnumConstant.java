/*
 * Adds an enum constant parsed from the typed text to the node's class, and is offered only on
 * enum classes.
 */
package com.intellij.uml.java.actions;

import com.intellij.diagram.DiagramNode;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;

/** Adds a new enum constant to the class of a diagram node. */
public class NewEnumConstant extends NewJavaMemberAction {
  public NewEnumConstant() {
    super("Enum Constant");
  }

  protected PsiElement create(PsiElementFactory factory, PsiClass psiClass, String text) {
    return factory.createEnumConstantFromText(text, psiClass);
  }

  public boolean isAvailable(DiagramNode<PsiElement> node) {
    // The super check runs first, so the cast is reached only for nodes whose element is a class.
    return super.isAvailable(node) && ((PsiClass)node.getIdentifyingElement()).isEnum();
  }
}
