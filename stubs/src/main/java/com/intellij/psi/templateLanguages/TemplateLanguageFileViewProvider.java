package com.intellij.psi.templateLanguages;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider: a template file's view provider. */
public interface TemplateLanguageFileViewProvider {
  Language getTemplateDataLanguage();

  com.intellij.psi.PsiFile getPsi(Language language);
}
