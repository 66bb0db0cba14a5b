// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.psi.filters.position.FilterPattern;

/** Stand-in for com.intellij.psi.PsiReferenceContributor: only what this project calls, see stubs/README.md. */
public class PsiReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar p0) { }
  public void and(FilterPattern p0) { }
}
