/*
 * Narrows the inherited HTML class and id reference provider to HAML files. Its filter accepts an
 * element only inside a HAMLFile, only when the element's parent is an XmlAttribute, and only when
 * the inherited isSuitableAttribute check allows that attribute's name.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.xml.XmlAttribute;

import org.jetbrains.plugins.haml.psi.HAMLFile;

/** CSS class and id references of the '.class' and '#id' shortcuts of HAML tags. */
public final class CssInHamlClassOrIdReferenceProvider extends CssInHtmlClassOrIdReferenceProvider {
  public ElementFilter getFilter() {
    return new ElementFilter() {
      public boolean isAcceptable(Object element, PsiElement context) {
        final PsiElement psiElement = (PsiElement)element;
        if (!(psiElement.getContainingFile() instanceof HAMLFile) || !(psiElement.getParent() instanceof XmlAttribute)) return false;
        return isSuitableAttribute(((XmlAttribute)psiElement.getParent()).getName(), (XmlAttribute)psiElement.getParent());
      }

      public boolean isClassAcceptable(Class hintClass) {
        // Every class passes this quick check; isAcceptable makes the decision.
        return true;
      }
    };
  }
}
