/*
 * Returns the element's direct parent when that parent is a superclass node; any element deeper
 * inside the expression gets null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;

/**
 * Finds the superclass expression (SUPER in class Name < SUPER) an element is.
 */
public class RSuperClassNavigator {
  @Nullable
  public static RSuperClass getByPsiElement(final PsiElement element) {
    final PsiElement parent = element.getParent();
    return parent instanceof RSuperClass ? (RSuperClass)parent : null;
  }
}
