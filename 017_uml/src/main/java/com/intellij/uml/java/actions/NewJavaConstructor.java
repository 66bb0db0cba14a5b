/*
 * Adds a constructor to the node's class, taking the typed text as its parameter list.
 */
package com.intellij.uml.java.actions;

import com.intellij.diagram.DiagramNode;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;

/** Adds a new constructor to the class of a diagram node. */
public class NewJavaConstructor extends NewJavaMemberAction {
  public NewJavaConstructor() {
    super("Constructor");
  }

  protected PsiElement create(PsiElementFactory factory, PsiClass psiClass, String text) {
    // The text is wrapped into a constructor: for class Foo and the text "int x" this parses
    // "Foo(int x) {}".
    return factory.createMethodFromText(psiClass.getName() + "(" + text + ") {}", psiClass);
  }

  public boolean isAvailable(DiagramNode<PsiElement> node) {
    return super.isAvailable(node) && !((PsiClass)node.getIdentifyingElement()).isInterface();
  }
}
