/*
 * Puts occurrence highlights on PSI elements in an editor through the platform's HighlightManager,
 * and shows a status bar hint about removing them. Callers wrap the elements in
 * PsiElementsOccurrenceInfoSource and pass a flag that chooses read or write colours.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.codeInsight.highlighting.HighlightManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.psi.PsiElement;

/** Highlights the occurrences a refactoring works on in the editor, as reads or writes. */
public class HighlightingUtils {

  /** The elements to highlight. */
  public static class PsiElementsOccurrenceInfoSource {
    /**
     * Kept exactly as given: the constructor neither copies the array nor checks it for null.
     */
    private final PsiElement[] myElements;

    public PsiElementsOccurrenceInfoSource(PsiElement[] elements) {
      myElements = elements;
    }

    public PsiElement[] getElements() {
      return myElements;
    }
  }

  /** Highlights the source's elements in the editor, with the write colours when isWrite. */
  public static void doHighlightOccurences(Project project, Editor editor, PsiElementsOccurrenceInfoSource source, boolean isWrite) {
    // Without an editor, or with nothing to highlight, nothing happens; the source and its array
    // must not be null.
    if (editor == null || source.getElements().length == 0) return;
    HighlightManager.getInstance(project).addOccurrenceHighlights(editor, source.getElements(), isWrite);
  }

  /** Tells the user in the status bar that Escape removes the highlighting. */
  public static void informThatHighlightingCanbeRemoved(Project project) {
    // With no project, or no status bar for it, the hint is skipped without error.
    final StatusBar statusBar = project == null ? null : WindowManager.getInstance().getStatusBar(project);
    if (statusBar != null) statusBar.setInfo("Press Escape to remove the highlighting");
  }
}
