// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.intellij.psi.PsiPolyVariantReference;

/** Stand-in for com.intellij.openapi.util.RecursionGuard: only what this project calls, see stubs/README.md. */
public class RecursionGuard {
  public <R> R doPreventingRecursion(PsiPolyVariantReference p0, boolean p1, Computable p2) { return null; }
}
