// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.xml.XmlAttributeImpl;
import com.intellij.psi.xml.XmlElement;

/** Stand-in for com.intellij.psi.PsiElementVisitor: only what this project calls, see stubs/README.md. */
public class PsiElementVisitor {
  public void visitFile(PsiFile p0) { }
  public void visitElement(PsiElement p0) { }
  public void visitSlimAttribute(XmlAttributeImpl p0) { }
  public XmlElement getNameElement() { return null; }
  public void visitElement(Object p0) { }
  public void visitOuterLanguageElement(LeafPsiElement p0) { }
}
