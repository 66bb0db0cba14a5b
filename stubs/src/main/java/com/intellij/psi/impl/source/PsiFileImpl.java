// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source;

/** Stand-in for com.intellij.psi.impl.source.PsiFileImpl: only what this project calls, see stubs/README.md. */
public class PsiFileImpl {
  public <R> R getViewProvider() { return null; }
  public <R> R getStub() { return null; }
  public <R> R getOriginalFile() { return null; }
  public <R> R getReference() { return null; }
}
