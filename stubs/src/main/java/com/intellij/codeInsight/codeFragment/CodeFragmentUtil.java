package com.intellij.codeInsight.codeFragment;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.codeFragment.CodeFragmentUtil: only what this project calls, see stubs/README.md. */
public class CodeFragmentUtil {
  /** Where the element lies relative to [start, end): ending at or before start, inside, or else after. */
  public static Position getPosition(PsiElement element, int start, int end) {
    final TextRange range = element.getTextRange();
    if (range.getEndOffset() <= start) return Position.BEFORE;
    if (range.getStartOffset() >= start && range.getEndOffset() <= end) return Position.INSIDE;
    return Position.AFTER;
  }

  /** Whether the element lies within [start, end); a missing element does not. */
  public static boolean elementFit(PsiElement element, int start, int end) {
    return element != null && start <= element.getTextRange().getStartOffset() && element.getTextRange().getEndOffset() <= end;
  }
}
