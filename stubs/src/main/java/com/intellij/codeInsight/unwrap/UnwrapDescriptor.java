package com.intellij.codeInsight.unwrap;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.unwrap.UnwrapDescriptor: a language's unwrappers at the caret (extension lang.unwrapDescriptor). */
public interface UnwrapDescriptor {
  /** The constructs around the caret that can be unwrapped, innermost first, each with its unwrapper. */
  List<Pair<PsiElement, Unwrapper>> collectUnwrappers(Project project, Editor editor, PsiFile file);

  boolean showOptionsDialog();

  boolean shouldTryToRestoreCaretPosition();
}
