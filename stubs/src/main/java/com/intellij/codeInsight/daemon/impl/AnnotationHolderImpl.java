package com.intellij.codeInsight.daemon.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.ArrayList;

/** Stand-in for the host's annotation holder: keeps the annotations that annotators create, in order. */
public class AnnotationHolderImpl extends ArrayList<Annotation> implements AnnotationHolder {
  private Annotation create(HighlightSeverity severity, TextRange range, String message) {
    Annotation annotation = new Annotation(range.getStartOffset(), range.getEndOffset(), severity, message);
    add(annotation);
    return annotation;
  }

  public Annotation createErrorAnnotation(PsiElement elt, String message) { return create(HighlightSeverity.ERROR, elt.getTextRange(), message); }
  public Annotation createErrorAnnotation(ASTNode node, String message) { return create(HighlightSeverity.ERROR, node.getTextRange(), message); }
  public Annotation createErrorAnnotation(TextRange range, String message) { return create(HighlightSeverity.ERROR, range, message); }
  public Annotation createWarningAnnotation(PsiElement elt, String message) { return create(HighlightSeverity.WARNING, elt.getTextRange(), message); }
  public Annotation createWarningAnnotation(ASTNode node, String message) { return create(HighlightSeverity.WARNING, node.getTextRange(), message); }
  public Annotation createWarningAnnotation(TextRange range, String message) { return create(HighlightSeverity.WARNING, range, message); }
  public Annotation createWeakWarningAnnotation(PsiElement elt, String message) { return create(HighlightSeverity.WEAK_WARNING, elt.getTextRange(), message); }
  public Annotation createInfoAnnotation(PsiElement elt, String message) { return create(HighlightSeverity.INFORMATION, elt.getTextRange(), message); }
  public Annotation createInfoAnnotation(ASTNode node, String message) { return create(HighlightSeverity.INFORMATION, node.getTextRange(), message); }
  public Annotation createInfoAnnotation(TextRange range, String message) { return create(HighlightSeverity.INFORMATION, range, message); }
}
