// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.tree.CompositeElement;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlAttributeImpl: only what this project calls, see stubs/README.md. */
public class XmlAttributeImpl extends CompositeElement {
  public String getLocalName() { return null; }
  public <R> R getFirstChild() { return null; }
  public PsiReference[] getReferences() { return null; }
  public String getName() { return null; }
  public void accept(PsiElementVisitor p0) { }
}
