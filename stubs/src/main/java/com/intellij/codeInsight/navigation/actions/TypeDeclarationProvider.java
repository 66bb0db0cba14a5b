package com.intellij.codeInsight.navigation.actions;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.navigation.actions.TypeDeclarationProvider: gives the declarations of the type of an element. */
public interface TypeDeclarationProvider {
  default PsiElement[] getSymbolTypeDeclarations(PsiElement p0) { return null; }
}
