/*
 * Two element tests for the unknown-property inspection. One picks out the name element of a
 * declaration. The other picks out value elements of a declaration whose property has no
 * descriptor.
 */
package com.intellij.psi.css.inspections;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.util.PsiTreeUtil;

/**
 * What the unknown-property check looks at: property names, and the values of properties the tables do not know
 * (the invalid-element check leaves both to it).
 */
public class CssUnknownPropertyInspection {
  /** True for the name of a declaration's property. */
  public static boolean isMatchingElement(PsiElement element) {
    final PsiElement parent = element.getParent();
    // A declaration's property name is its first child.
    return parent instanceof CssDeclaration && element == parent.getFirstChild();
  }

  /** True for an element of the value of a declaration whose property the tables do not know. */
  public static boolean isValueForMatchingElement(PsiElement element) {
    // Passing false makes the element itself count when it is a CssTermList. Anything outside a
    // term list is not a value.
    if (PsiTreeUtil.getParentOfType(element, CssTermList.class, false) == null) return false;
    final CssDeclaration declaration = PsiTreeUtil.getParentOfType(element, CssDeclaration.class);
    // A null descriptor for the property name is what makes the property unknown.
    return declaration != null && CssDescriptorsUtil.getPropertyDescriptor(declaration.getPropertyName(), declaration) == null;
  }
}
