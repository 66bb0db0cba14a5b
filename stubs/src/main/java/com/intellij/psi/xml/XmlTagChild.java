// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.xml.XmlTagChild: only what this project calls, see stubs/README.md. */
public class XmlTagChild implements PsiElement {
}
