package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.psi.xml.XmlToken: a token of a markup (or embedded style) tree. */
public interface XmlToken extends PsiElement {
  IElementType getTokenType();
}
