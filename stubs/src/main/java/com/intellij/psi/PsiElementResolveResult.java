// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import java.util.Collection;

/** Stand-in for com.intellij.psi.PsiElementResolveResult: only what this project calls, see stubs/README.md. */
public class PsiElementResolveResult {
  public static <R> R createResults(Collection p0) { return null; }
}
