// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.navigation.actions;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.navigation.actions.TypeDeclarationProvider: only what this project calls, see stubs/README.md. */
public interface TypeDeclarationProvider {
  default PsiElement[] getSymbolTypeDeclarations(PsiElement p0) { return null; }
  public static class RSymbolType {
  }
}
