// Stand-in for the host's com.intellij.patterns.XmlPatterns.
package com.intellij.patterns;

import com.intellij.psi.xml.XmlTag;

/** Stand-in for com.intellij.patterns.XmlPatterns: patterns of XML elements. */
public class XmlPatterns extends PlatformPatterns {
  /** Matches any XML tag. */
  public static PsiElementPattern.Capture<XmlTag> xmlTag() { return psiElement(XmlTag.class); }
}
