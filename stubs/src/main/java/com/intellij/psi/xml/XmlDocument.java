package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlDocument: the document (top level content) of an XML file. */
public interface XmlDocument extends XmlElement {
}
