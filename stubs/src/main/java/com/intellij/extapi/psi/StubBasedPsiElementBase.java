// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.extapi.psi;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.extapi.psi.StubBasedPsiElementBase: only what this project calls, see stubs/README.md. */
public class StubBasedPsiElementBase<T> {
  public <R> R getStubOrPsiParentOfType(Class p0) { return null; }
  public <R> R getName() { return null; }
  public <R> R getNode() { return null; }
  public PsiFile getContainingFile() { return null; }
  public <R> R getLanguageLevel() { return null; }
  public <R> R getReference() { return null; }
  public <R> R getElementType() { return null; }
  public String toString() { return null; }
}
