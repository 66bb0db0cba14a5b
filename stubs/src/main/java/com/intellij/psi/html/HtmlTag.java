package com.intellij.psi.html;

import com.intellij.psi.xml.XmlTag;

/** Stand-in for com.intellij.psi.html.HtmlTag: a tag of HTML-like markup (case insensitive names). */
public interface HtmlTag extends XmlTag {
}
