// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.ElementManipulator: only what this project calls, see stubs/README.md. */
public class ElementManipulator<T> {
  public <R> R getRangeInElement(PsiElement p0) { return null; }
  public <R> R handleContentChange(PsiElement p0, String p1) { return null; }
}
