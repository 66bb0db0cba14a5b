package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlDocument: the document (top level content) of an XML file. */
public interface XmlDocument extends XmlElement {
  /** The first top level tag. */
  default XmlTag getRootTag() {
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlTag) return (XmlTag)child;
    }
    return null;
  }
}
