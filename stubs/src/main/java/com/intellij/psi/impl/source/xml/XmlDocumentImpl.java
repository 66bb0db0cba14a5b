package com.intellij.psi.impl.source.xml;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlElementType;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlDocumentImpl: the top level content of a markup file. */
public class XmlDocumentImpl extends CompositePsiElement implements XmlDocument {
  public XmlDocumentImpl() {
    super(XmlElementType.XML_DOCUMENT);
  }

  @Override
  public String toString() {
    return "XmlDocument";
  }
}
