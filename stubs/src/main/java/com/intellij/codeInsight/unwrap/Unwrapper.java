package com.intellij.codeInsight.unwrap;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;
import java.util.List;
import java.util.Set;

/** Stand-in for com.intellij.codeInsight.unwrap.Unwrapper: removes a construct and keeps its contents. */
public interface Unwrapper {
  boolean isApplicableTo(PsiElement e);

  void collectElementsToIgnore(PsiElement element, Set<PsiElement> result);

  String getDescription(PsiElement e);

  /** The element whose range the unwrap changes; the elements it keeps go into toExtract. */
  PsiElement collectAffectedElements(PsiElement e, List<PsiElement> toExtract);

  /** Unwraps the element in the editor's file; the elements it put in its place. */
  List<PsiElement> unwrap(Editor editor, PsiElement element) throws IncorrectOperationException;
}
