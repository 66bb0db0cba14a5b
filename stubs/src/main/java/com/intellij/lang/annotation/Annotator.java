package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.annotation.Annotator: only what this project calls, see stubs/README.md. */
public interface Annotator {
  void annotate(PsiElement element, AnnotationHolder holder);
}
