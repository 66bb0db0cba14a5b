// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlAttributeValueImpl: only what this project calls, see stubs/README.md. */
public class XmlAttributeValueImpl extends CompositeElement {
  public PsiElement replace(PsiElement p0) throws IncorrectOperationException { return null; }
  public String getValue() { return null; }
}
