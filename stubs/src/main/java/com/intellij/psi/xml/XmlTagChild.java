package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlTagChild: what a tag holds besides its attributes (tags, text, comments). */
public interface XmlTagChild extends XmlElement {
}
