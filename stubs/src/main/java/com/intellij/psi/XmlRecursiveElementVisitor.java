package com.intellij.psi;

/** Stand-in for com.intellij.psi.XmlRecursiveElementVisitor: only what this project calls, see stubs/README.md. */
public class XmlRecursiveElementVisitor extends XmlElementVisitor {
  public XmlRecursiveElementVisitor() { this(false); }
  /**
   * Ignored here; IntelliJ then visits all file roots.
   */
  public XmlRecursiveElementVisitor(boolean visitAllFileRoots) {}

  /** Visits the element's children in turn, so the whole subtree is walked. */
  @Override
  public void visitElement(PsiElement element) { element.acceptChildren(this); }
}
