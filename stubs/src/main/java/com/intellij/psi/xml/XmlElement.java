package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.xml.XmlElement: an element of an XML tree. */
public interface XmlElement extends PsiElement {
}
