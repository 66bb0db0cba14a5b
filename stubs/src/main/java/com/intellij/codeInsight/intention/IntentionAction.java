/*
 * The platform leaves these methods abstract, but here each default does nothing or answers false
 * or null.
 */
package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;
import javax.swing.Icon;

/** Stand-in for com.intellij.codeInsight.intention.IntentionAction: only what this project calls, see stubs/README.md. */
public interface IntentionAction {
  default Icon getIcon(int p0) { return null; }
  default String getText() { return null; }
  default String getFamilyName() { return null; }
  default boolean isAvailable(Project p0, Editor p1, PsiFile p2) { return false; }
  default void invoke(Project p0, Editor p1, PsiFile p2) throws IncorrectOperationException { }
  default boolean startInWriteAction() { return false; }
  default <R> R getDisplayName() { return null; }
  default void run() { }
  default Object getCondition() { return null; }
  default boolean isValid() { return false; }
}
