package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.search.PsiSearchHelper: the host's word search; the stand-in has no word index and finds nothing. */
public class PsiSearchHelper {
  private static final PsiSearchHelper INSTANCE = new PsiSearchHelper();

  /** Gives the project's search helper. */
  public static class SERVICE {
    public static PsiSearchHelper getInstance(Project project) {
      return INSTANCE;
    }
  }

  /** Feeds processor each element holding the word in scope; returns false if processor stopped. */
  public boolean processElementsWithWord(TextOccurenceProcessor processor, SearchScope scope, String text, short searchContext,
                                         boolean caseSensitive) {
    return true;
  }
}
