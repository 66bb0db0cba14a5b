package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.psi.xml.XmlFile: a file of XML-like markup. */
public interface XmlFile extends PsiFile {
  default XmlDocument getDocument() {
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlDocument) return (XmlDocument)child;
    }
    return null;
  }
}
