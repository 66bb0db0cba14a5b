package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RMethodSymbol {
  default <R> R getText() { return null; }
  default <R> R getReference() { return null; }
  default String toString() { return null; }
  default Children getChildren(PsiElement p0) { return null; }
}
