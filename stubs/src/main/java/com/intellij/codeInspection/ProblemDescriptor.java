package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInspection.ProblemDescriptor: one problem an inspection found on an element. */
public interface ProblemDescriptor {
  ProblemDescriptor[] EMPTY_ARRAY = new ProblemDescriptor[0];

  PsiElement getPsiElement();

  /** The first element of the problem's range: the problem's element. */
  default PsiElement getStartElement() {
    return getPsiElement();
  }

  String getDescriptionTemplate();

  ProblemHighlightType getHighlightType();

  LocalQuickFix[] getFixes();
}
