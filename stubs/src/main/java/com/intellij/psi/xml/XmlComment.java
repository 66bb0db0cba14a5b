package com.intellij.psi.xml;

/** Stand-in for com.intellij.psi.xml.XmlComment: a markup comment. */
public interface XmlComment extends XmlTagChild {
}
