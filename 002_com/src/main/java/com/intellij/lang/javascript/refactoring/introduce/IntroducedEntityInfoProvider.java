/*
 * Declares what an introduce refactoring queries about a selected expression: occurrence count,
 * type text, containing file, name suggestions, conflict confirmation and scoped lookup.
 */
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

public interface IntroducedEntityInfoProvider {
  int getOccurrenceCount();

  String evaluateType();

  PsiFile getContainingFile();

  String[] suggestCandidateNames();

  boolean checkConflicts(String name, boolean replaceAllOccurences);

  @Nullable
  PsiElement findNamedElementInScope(String name, PsiElement place);

}
