package com.intellij.psi;

import com.intellij.psi.templateLanguages.OuterLanguageElement;

/** Stand-in for com.intellij.psi.PsiElementVisitor: visits PSI elements; each element's accept calls its method. */
public abstract class PsiElementVisitor {
  public void visitElement(PsiElement element) {
  }

  public void visitFile(PsiFile file) {
    visitElement(file);
  }

  public void visitWhiteSpace(PsiWhiteSpace space) {
    visitElement(space);
  }

  public void visitComment(PsiComment comment) {
    visitElement(comment);
  }

  public void visitErrorElement(PsiErrorElement element) {
    visitElement(element);
  }

  public void visitOuterLanguageElement(OuterLanguageElement element) {
    visitElement(element);
  }
}
