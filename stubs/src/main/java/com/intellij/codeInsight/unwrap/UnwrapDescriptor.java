// Stand-in for the host's com.intellij.codeInsight.unwrap.UnwrapDescriptor.
package com.intellij.codeInsight.unwrap;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.unwrap.UnwrapDescriptor: what Unwrap can take off at the caret (extension point lang.unwrapDescriptor). */
public interface UnwrapDescriptor {
  /** The constructs around the caret, innermost first, each with the unwrapper that takes it off. */
  List<Pair<PsiElement, Unwrapper>> collectUnwrappers(Project project, Editor editor, PsiFile file);

  boolean showOptionsDialog();

  boolean shouldTryToRestoreCaretPosition();
}
