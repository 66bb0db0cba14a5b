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

  /** The namespace of the tag: none in the host's HTML. */
  default String getNamespace() {
    return "";
  }

  default XmlTag getParentTag() {
    final com.intellij.psi.PsiElement parent = getParent();
    return parent instanceof XmlTag ? (XmlTag)parent : null;
  }

  default String getAttributeValue(String name, String namespace) {
    return getAttributeValue(name);
  }

  default XmlTag[] findSubTags(String qname) {
    final java.util.List<XmlTag> result = new java.util.ArrayList<XmlTag>();
    for (XmlTag tag : getSubTags()) {
      if (qname.equalsIgnoreCase(tag.getName())) result.add(tag);
    }
    return result.toArray(new XmlTag[0]);
  }

  /** The content between the start and end tags: the children that are tags, text or comments. */
  default XmlTagValue getValue() {
    final java.util.List<XmlTagChild> children = new java.util.ArrayList<XmlTagChild>();
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlTagChild) children.add((XmlTagChild)child);
    }
    final StringBuilder text = new StringBuilder();
    boolean inside = false;
    int start = -1;
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      final com.intellij.psi.tree.IElementType type = child.getNode().getElementType();
      if (type == XmlTokenType.XML_END_TAG_START) break;
      if (inside) text.append(child.getText());
      if (type == XmlTokenType.XML_TAG_END && !inside) {
        inside = true;
        start = child.getTextRange().getEndOffset();
      }
    }
    final com.intellij.openapi.util.TextRange range = start < 0 ? new com.intellij.openapi.util.TextRange(getTextRange().getEndOffset(), getTextRange().getEndOffset())
                                                               : new com.intellij.openapi.util.TextRange(start, start + text.length());
    return new XmlTagValue() {
      public XmlTagChild[] getChildren() { return children.toArray(new XmlTagChild[0]); }
      public String getText() { return text.toString(); }
      public com.intellij.openapi.util.TextRange getTextRange() { return range; }
    };
  }

  XmlAttribute[] getAttributes();

  XmlAttribute getAttribute(String qname);

  /** Sets the attribute's value, adding the attribute when the tag has none: the stand-in changes nothing. */
  default XmlAttribute setAttribute(String qname, String value) throws com.intellij.util.IncorrectOperationException {
    return null;
  }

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
