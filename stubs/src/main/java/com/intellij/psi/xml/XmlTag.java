package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlTag: an XML (or HTML-like) tag with its attributes and sub tags. */
public interface XmlTag extends XmlElement {
  String getName();

  default String getLocalName() {
    final String name = getName();
    final int colon = name == null ? -1 : name.indexOf(':');
    return colon < 0 ? name : name.substring(colon + 1);
  }

  default String getNamespacePrefix() {
    final String name = getName();
    final int colon = name == null ? -1 : name.indexOf(':');
    return colon < 0 ? "" : name.substring(0, colon);
  }

  XmlAttribute[] getAttributes();

  XmlAttribute getAttribute(String qname);

  default XmlAttribute getAttribute(String name, String namespace) {
    return getAttribute(name);
  }

  default String getAttributeValue(String qname) {
    final XmlAttribute attribute = getAttribute(qname);
    return attribute == null ? null : attribute.getValue();
  }

  default XmlTag[] getSubTags() {
    final java.util.List<XmlTag> result = new java.util.ArrayList<XmlTag>();
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlTag) result.add((XmlTag)child);
    }
    return result.toArray(new XmlTag[0]);
  }

  default XmlTag findFirstSubTag(String qname) {
    for (XmlTag tag : getSubTags()) {
      if (qname.equals(tag.getName())) return tag;
    }
    return null;
  }
}
