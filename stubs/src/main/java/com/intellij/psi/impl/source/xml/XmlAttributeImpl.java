package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlChildRole;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlAttributeImpl: an attribute node; name and value are its children. */
public class XmlAttributeImpl extends CompositePsiElement implements XmlAttribute {
  public XmlAttributeImpl() {
    this(XmlElementType.XML_ATTRIBUTE);
  }

  protected XmlAttributeImpl(IElementType type) {
    super(type);
  }

  public String getName() {
    final ASTNode name = XmlChildRole.ATTRIBUTE_NAME_FINDER.findChild(this);
    return name == null ? "" : name.getText();
  }

  public String getLocalName() {
    return XmlAttribute.super.getLocalName();
  }

  public XmlElement getNameElement() {
    final ASTNode name = XmlChildRole.ATTRIBUTE_NAME_FINDER.findChild(this);
    return name == null ? null : (XmlElement)name.getPsi();
  }

  public XmlAttributeValue getValueElement() {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlAttributeValue) return (XmlAttributeValue)child;
    }
    return null;
  }

  public XmlTag getParent() {
    final PsiElement parent = super.getParent();
    return parent instanceof XmlTag ? (XmlTag)parent : null;
  }

  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof com.intellij.psi.XmlElementVisitor) ((com.intellij.psi.XmlElementVisitor)visitor).visitXmlAttribute(this);
    else visitor.visitElement(this);
  }

  @Override
  public String toString() {
    return "XmlAttribute:" + getName();
  }
}
