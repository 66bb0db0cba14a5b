// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.psi.impl.source.tree.CompositePsiElement;

/** Stand-in for com.intellij.psi.PsiNameIdentifierOwner: only what this project calls, see stubs/README.md. */
public interface PsiNameIdentifierOwner {
  default <R> R getText() { return null; }
  default <R> R getProject() { return null; }
  default <R> R replace(CompositePsiElement p0) { return null; }
  default PsiReference[] getReferences() { return null; }
  default PsiElement getNameIdentifier() { return null; }
  default void accept(PsiElementVisitor p0) { }
}
