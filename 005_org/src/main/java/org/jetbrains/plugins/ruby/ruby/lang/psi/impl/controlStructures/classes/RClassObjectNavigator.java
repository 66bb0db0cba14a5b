/*
 * Looks only at the element's direct parent and returns it when it is a class object; an element
 * nested deeper inside the object's expression gets null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;

/**
 * Finds the class object (OBJECT in class << OBJECT and def OBJECT.name) an element is.
 */
public class RClassObjectNavigator {
  @Nullable
  public static RClassObject getByElement(final PsiElement element) {
    final PsiElement parent = element.getParent();
    return parent instanceof RClassObject ? (RClassObject)parent : null;
  }
}
