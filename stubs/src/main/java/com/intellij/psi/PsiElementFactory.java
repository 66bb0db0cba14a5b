package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiElementFactory {
  PsiField createFieldFromText(String text, PsiElement context);
  PsiMethod createMethodFromText(String text, PsiElement context);
  PsiField createEnumConstantFromText(String text, PsiElement context);
}
