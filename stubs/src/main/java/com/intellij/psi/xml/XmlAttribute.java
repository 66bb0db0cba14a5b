package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;

/** Stand-in for com.intellij.psi.xml.XmlAttribute: a name="value" attribute of a tag. */
public interface XmlAttribute extends XmlElement {
  String getName();

  default String getLocalName() {
    final String name = getName();
    final int colon = name == null ? -1 : name.indexOf(':');
    return colon < 0 ? name : name.substring(colon + 1);
  }

  XmlTag getParent();

  XmlElement getNameElement();

  XmlAttributeValue getValueElement();

  default String getValue() {
    final XmlAttributeValue value = getValueElement();
    return value == null ? null : value.getValue();
  }

  /** The range of the value's text in the value element, quotes excluded. */
  default TextRange getValueTextRange() {
    final XmlAttributeValue value = getValueElement();
    return value == null ? new TextRange(0, 0) : value.getValueTextRange();
  }
}
