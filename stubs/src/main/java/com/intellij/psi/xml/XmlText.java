package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlText: the text between tags. */
public interface XmlText extends XmlTagChild {
}
