package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public abstract class PsiType {
  public abstract String getPresentableText();
  /**
   * Gives only the presentable text, while the platform's toString puts a PsiType: prefix before
   * it.
   */
  public String toString() { return getPresentableText(); }
}
