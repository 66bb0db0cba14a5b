package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlTagValue: the content of a tag between its start and end tags. */
public interface XmlTagValue {
  XmlTagChild[] getChildren();

  String getText();

  /** Where the content stands in the file. */
  com.intellij.openapi.util.TextRange getTextRange();
}
