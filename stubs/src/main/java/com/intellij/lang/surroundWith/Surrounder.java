package com.intellij.lang.surroundWith;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.lang.surroundWith.Surrounder: one "Surround With" template, see stubs/README.md. */
public interface Surrounder {
  /** The name the template is listed under. */
  String getTemplateDescription();

  boolean isApplicable(PsiElement[] elements);

  /** Surrounds the elements; returns the range to select afterwards, or null. */
  TextRange surroundElements(Project project, Editor editor, PsiElement[] elements) throws IncorrectOperationException;
}
