package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSNamedElementProxy implements JSNamedElement {
  public JSNamedElementIndexItem getIndexItem() { return null; }
  public <R> R getNameId() { return null; }
  public PsiElement getElement() { return null; }
  public <R> R getType() { return null; }
  public PsiElement getMirrorElement() { return null; }
}
