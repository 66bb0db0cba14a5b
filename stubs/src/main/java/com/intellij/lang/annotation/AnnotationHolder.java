package com.intellij.lang.annotation;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.annotation.AnnotationHolder: where an annotator puts its annotations. */
public interface AnnotationHolder {
  Annotation createErrorAnnotation(PsiElement elt, String message);
  Annotation createErrorAnnotation(ASTNode node, String message);
  Annotation createErrorAnnotation(TextRange range, String message);
  Annotation createWarningAnnotation(PsiElement elt, String message);
  Annotation createWarningAnnotation(ASTNode node, String message);
  Annotation createWarningAnnotation(TextRange range, String message);
  Annotation createWeakWarningAnnotation(PsiElement elt, String message);
  Annotation createInfoAnnotation(PsiElement elt, String message);
  Annotation createInfoAnnotation(ASTNode node, String message);
  Annotation createInfoAnnotation(TextRange range, String message);
}
