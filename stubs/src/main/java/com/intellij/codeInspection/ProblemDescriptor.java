// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInspection.ProblemDescriptor: only what this project calls, see stubs/README.md. */
public class ProblemDescriptor {
  public PsiElement getPsiElement() { return null; }
}
