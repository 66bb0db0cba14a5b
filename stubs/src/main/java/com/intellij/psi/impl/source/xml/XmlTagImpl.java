package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTokenType;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlTagImpl: a tag node; its name is its XML_NAME child. */
public class XmlTagImpl extends CompositePsiElement implements XmlTag {
  public XmlTagImpl() {
    this(XmlElementType.XML_TAG);
  }

  public XmlTagImpl(IElementType type) {
    super(type);
  }

  public String getName() {
    final ASTNode name = findChildByType(XmlTokenType.XML_NAME);
    return name == null ? "" : name.getText();
  }

  public XmlAttribute[] getAttributes() {
    final List<XmlAttribute> result = new ArrayList<XmlAttribute>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlAttribute) result.add((XmlAttribute)child);
    }
    return result.toArray(new XmlAttribute[0]);
  }

  public XmlAttribute getAttribute(String qname) {
    if (qname == null) return null;
    final boolean caseSensitive = isCaseSensitive();
    for (XmlAttribute attribute : getAttributes()) {
      final String name = attribute.getName();
      if (caseSensitive ? qname.equals(name) : qname.equalsIgnoreCase(name)) return attribute;
    }
    return null;
  }

  public boolean isCaseSensitive() {
    return true;
  }

  public ASTNode findChild(IElementType type) {
    return findChildByType(type);
  }

  @Override
  public String toString() {
    return "XmlTag:" + getName();
  }
}
