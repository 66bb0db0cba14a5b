package com.intellij.codeInsight.completion;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.completion.CompletionUtil: the dummy identifier, and copy-to-original mapping. */
public class CompletionUtil {
  public static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";
  public static final String DUMMY_IDENTIFIER_TRIMMED = "IntellijIdeaRulezzz";

  /**
   * The element of the original file that stands where element stands in the completion copy (same class, same
   * range, the dummy identifier's text left out); element itself when it is no copy, null when none is found.
   */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getOriginalElement(T element) {
    if (element == null) return null;
    PsiFile file = element.getContainingFile();
    if (file == null) return element;
    PsiFile original = file.getOriginalFile();
    if (original == file) return element;
    TextRange range = element.getTextRange();
    int start = range.getStartOffset();
    int end = range.getEndOffset();
    String copyText = file.getText();
    int dummy = copyText.indexOf(DUMMY_IDENTIFIER_TRIMMED);
    if (dummy >= 0) {
      int length = copyText.length() - original.getTextLength();
      if (start > dummy) start = Math.max(dummy, start - length);
      if (end > dummy) end = Math.max(dummy, end - length);
    }
    PsiElement candidate = original.findElementAt(start);
    for (PsiElement e = candidate; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      TextRange r = e.getTextRange();
      if (r.getStartOffset() != start) break;
      if (e.getClass() == element.getClass() && r.getEndOffset() == end) return (T)e;
      if (r.getEndOffset() > end) break;
    }
    return (T)find(original, start, end, element.getClass());
  }

  private static PsiElement find(PsiElement root, int start, int end, Class<?> aClass) {
    for (PsiElement child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
      TextRange r = child.getTextRange();
      if (r == null || r.getStartOffset() > start || r.getEndOffset() < end) continue;
      if (aClass.isInstance(child) && r.getStartOffset() == start && r.getEndOffset() == end) return child;
      PsiElement found = find(child, start, end, aClass);
      if (found != null) return found;
    }
    return null;
  }

}
