package com.intellij.psi.impl.source.xml;

import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlText;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlTextImpl: the text between tags, a node of its own. */
public class XmlTextImpl extends CompositePsiElement implements XmlText {
  public XmlTextImpl() {
    super(XmlElementType.XML_TEXT);
  }
}
