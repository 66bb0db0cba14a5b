// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.codeInsight.completion.InsertHandler;

/** Stand-in for com.intellij.psi.PsiPolyVariantReference: only what this project calls, see stubs/README.md. */
public interface PsiPolyVariantReference extends PsiReference {
  default ResolveResult[] multiResolve(boolean p0) { return null; }
  default <R> R handleElementRename(String p0) { return null; }
  default <R> R withCaseSensitivity(boolean p0) { return null; }
  default <R> R getName() { return null; }
  default <R> R withInsertHandler(InsertHandler p0) { return null; }
  default <R> R getFromExpression() { return null; }
  default <R> R getNode() { return null; }
  public static class SqlCompositeElement {
  }
}
