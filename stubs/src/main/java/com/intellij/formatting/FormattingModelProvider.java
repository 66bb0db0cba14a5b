package com.intellij.formatting;

import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.formatting.FormattingModelProvider: makes the formatting model of a file from its root block. */
public class FormattingModelProvider {
  public static FormattingModel createFormattingModelForPsiFile(PsiFile file, Block rootBlock, CodeStyleSettings settings) {
    // The settings are ignored here; the platform's provider builds a document-based model that
    // uses them.
    return new FormattingModel(file, rootBlock);
  }
}
