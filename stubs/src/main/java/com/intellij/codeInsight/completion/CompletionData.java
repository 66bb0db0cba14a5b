package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.completion.CompletionData: only what this project calls, see stubs/README.md. */
public class CompletionData {
  /** The identifier typed before offset in the element at the caret: its text up to offset, from the last non-identifier character on. */
  public static String findPrefixStatic(PsiElement insertedElement, int offsetInFile) {
    if (insertedElement == null) return "";
    final String text = insertedElement.getText();
    final int end = Math.max(0, Math.min(offsetInFile - insertedElement.getTextRange().getStartOffset(), text.length()));
    int start = end;
    while (start > 0 && Character.isJavaIdentifierPart(text.charAt(start - 1))) start--;
    return text.substring(start, end);
  }
}
