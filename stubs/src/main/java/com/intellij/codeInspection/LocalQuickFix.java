package com.intellij.codeInspection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInspection.LocalQuickFix: only what this project calls, see stubs/README.md. */
public interface LocalQuickFix {
  LocalQuickFix[] EMPTY_ARRAY = new LocalQuickFix[0];
  /**
   * Null here; IntelliJ's default returns getFamilyName().
   */
  default String getName() { return null; }
  default String getFamilyName() { return null; }
  default void applyFix(Project p0, ProblemDescriptor p1) { }
  default PsiFile getContainingFile() { return null; }
  default <R> R getTextOffset() { return null; }
  default <R> R getMethodExpression() { return null; }
  default TextRange getTextRange() { return null; }
  default boolean isOK() { return false; }
  default void add(NavigatablePsiElement p0) { }
  default <R> R getText() { return null; }
  default <R> R getLastChild() { return null; }
  default void replace(NavigatablePsiElement p0) { }
  default void delete() { }
  default <R> R getChildren() { return null; }
}
