// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.paths;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.openapi.paths.PathReferenceManager: only what this project calls, see stubs/README.md. */
public class PathReferenceManager {
  public static PathReferenceManager getInstance() { return null; }
  public <R> R createReferences(PsiElement p0, boolean p1, boolean p2, boolean p3, PathReferenceProvider[] p4) { return null; }
}
