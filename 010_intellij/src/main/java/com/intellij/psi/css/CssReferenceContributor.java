// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css;

import com.intellij.psi.PsiReferenceRegistrar;

/** Written from its callers in this project: only the members that they use. */
public class CssReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar p0) { }
  protected void registerXmlReferenceProviders(PsiReferenceRegistrar p0) { }
  protected void registerCssReferenceProviders(PsiReferenceRegistrar p0) { }
  public <R> R psiElement(Class p0) { return null; }
  public <R> R psiElement() { return null; }
  public <R> R psiFile(Class p0) { return null; }
}
