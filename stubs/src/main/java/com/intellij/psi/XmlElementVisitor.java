package com.intellij.psi;

import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlToken;

/** Stand-in for com.intellij.psi.XmlElementVisitor: visits markup elements; each method falls back to visitElement. */
public class XmlElementVisitor extends PsiElementVisitor {
  public void visitXmlAttribute(XmlAttribute attribute) {
    visitElement(attribute);
  }

  public void visitXmlToken(XmlToken token) {
    visitElement(token);
  }
}
