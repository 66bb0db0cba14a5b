// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.annotation.AnnotationHolder: only what this project calls, see stubs/README.md. */
public class AnnotationHolder {
  public void createWarningAnnotation(PsiElement p0, String p1) { }
  public Annotation createInfoAnnotation(Object p0, Object p1) { return null; }
  public void createErrorAnnotation(PsiElement p0, String p1) { }
}
