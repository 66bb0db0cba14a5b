// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator.util;

/** Stand-in for com.intellij.dupLocator.util.PsiFragment: only what this project calls, see stubs/README.md. */
public class PsiFragment {
  public <R> R getElements() { return null; }
}
