/*
 * Renders JavaScript elements in pick lists. Each shows its name, or its whole text when it has no
 * name, with the qualifier as container text.
 */
package com.intellij.lang.javascript.flex;

import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

/** Shows a named JavaScript element in a list as its name, with the package (or class) it is in as container text. */
public class JSQualifiedNamedElementRenderer<T extends PsiElement> extends PsiElementListCellRenderer<T> {
  public String getElementText(T element) {
    final String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : null;
    return name != null ? name : element.getText();
  }

  /** "(a.b)" for an element of qualified name "a.b.Name"; null without a qualifier. */
  protected String getContainerText(T element, String name) {
    if (!(element instanceof JSQualifiedNamedElement)) return null;
    final String qName = ((JSQualifiedNamedElement)element).getQualifiedName();
    if (qName == null || name == null || !qName.endsWith("." + name)) return null;
    // For qName "a.b.Name" and name "Name" the cut is 8 - 4 - 1 = 3 characters, giving "(a.b)". A
    // qName that does not end in "." plus the name gives null.
    return "(" + qName.substring(0, qName.length() - name.length() - 1) + ")";
  }

  protected int getIconFlags() {
    return 0;
  }
}
