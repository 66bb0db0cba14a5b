// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.refactoring;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.refactoring.RefactoringSupportProvider: only what this project calls, see stubs/README.md. */
public class RefactoringSupportProvider {
  public boolean isMemberInplaceRenameAvailable(PsiElement p0, PsiElement p1) { return false; }
}
