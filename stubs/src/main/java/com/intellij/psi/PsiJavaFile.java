// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiJavaFile: only what this project calls, see stubs/README.md. */
public class PsiJavaFile {
  public <R> R getPackageName() { return null; }
}
