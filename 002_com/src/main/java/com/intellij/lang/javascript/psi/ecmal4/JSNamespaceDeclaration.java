// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSNamespaceDeclaration implements PsiElement {
  public <R> R getQualifiedName() { return null; }
}
