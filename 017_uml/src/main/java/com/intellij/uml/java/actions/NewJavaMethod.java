/*
 * Supplies the shared member action with the label Method and a create step that parses the typed
 * text as a method in the context of the given class.
 */
package com.intellij.uml.java.actions;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;

/** Adds a new method to the class of a diagram node. */
public class NewJavaMethod extends NewJavaMemberAction {
  public NewJavaMethod() {
    super("Method");
  }

  protected PsiElement create(PsiElementFactory factory, PsiClass psiClass, String text) {
    return factory.createMethodFromText(text, psiClass);
  }
}
