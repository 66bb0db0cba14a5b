package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.search.PsiSearchHelper: the host's word search, over the text of the files the project's PSI manager holds. */
public class PsiSearchHelper {
  private final Project myProject;

  private PsiSearchHelper(Project project) {
    myProject = project;
  }

  /** Gives the project's search helper. */
  public static class SERVICE {
    public static PsiSearchHelper getInstance(Project project) {
      // A new helper on each call, where IntelliJ hands out the project's one service.
      return new PsiSearchHelper(project);
    }
  }

  /** Feeds processor each element holding the word in scope; returns false if processor stopped. */
  public boolean processElementsWithWord(TextOccurenceProcessor processor, SearchScope scope, String text, short searchContext,
                                         boolean caseSensitive) {
    for (com.intellij.psi.PsiFile file : com.intellij.psi.PsiManager.getInstance(myProject).getRegisteredFiles()) {
      if (scope instanceof GlobalSearchScope && file.getVirtualFile() != null && !((GlobalSearchScope)scope).contains(file.getVirtualFile())) continue;
      // searchContext is never read, so a match counts in code, comments and strings alike, where
      // IntelliJ filters by it.
      String content = caseSensitive ? file.getText() : file.getText().toLowerCase();
      String word = caseSensitive ? text : text.toLowerCase();
      for (int at = content.indexOf(word); at >= 0; at = content.indexOf(word, at + 1)) {
        // a whole word only: no identifier character right before or after it
        if (at > 0 && Character.isJavaIdentifierPart(content.charAt(at - 1))) continue;
        int end = at + word.length();
        if (end < content.length() && Character.isJavaIdentifierPart(content.charAt(end))) continue;
        // the occurrence goes to each element from the leaf at it up to the file, as the host hands it on
        for (com.intellij.psi.PsiElement e = file.findElementAt(at); e != null; e = e instanceof com.intellij.psi.PsiFile ? null : e.getParent()) {
          if (!processor.execute(e, at - e.getTextRange().getStartOffset())) return false;
        }
      }
    }
    return true;
  }
}
