package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.xml.XmlAttribute;

import org.jetbrains.plugins.slim.psi.SlimFile;

public final class CssInSlimClassOrIdReferenceProvider extends CssInHtmlClassOrIdReferenceProvider{

  public ElementFilter getFilter() {
    return new CssInHamlElementFilter();
  }

  /**
   * Accepts only elements whose direct parent is a class or id attribute inside a Slim file.
   */
  private static class CssInHamlElementFilter implements ElementFilter {

    public boolean isAcceptable(Object element, PsiElement context) {
      // The cast assumes element is always a PsiElement; any other object throws
      // ClassCastException.
      final PsiElement psiElement = (PsiElement)element;
      if (psiElement.getContainingFile() instanceof SlimFile) {
        PsiElement parent = psiElement.getParent();
        if (parent instanceof XmlAttribute) {
          final XmlAttribute xmlAttribute = (XmlAttribute)parent;
          final String attrName = xmlAttribute.getName();
          if (isSuitableAttribute(attrName)) {
            final String namespacePrefix = xmlAttribute.getParent().getNamespacePrefix();
            // Only tags without a namespace prefix qualify.
            return namespacePrefix.length() == 0;
          }
        }
      }
      return false;
    }

    private static boolean isSuitableAttribute(final String attrName) {
      // Case-insensitive, so "CLASS" and "Id" also match.
      return attrName.equalsIgnoreCase("class") || attrName.equalsIgnoreCase("id");
    }

    /**
     * Accepts every class; the real check is in isAcceptable.
     */
    public boolean isClassAcceptable(final Class hintClass) {
      return true;
    }
  }
}
