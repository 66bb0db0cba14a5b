package org.jetbrains.plugins.ruby.i18n.locales;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.ruby.i18n.I18nUtil;
import org.jetbrains.yaml.psi.YAMLKeyValue;

/** Translations kept in YAML locale files: each key-value below the top-level (locale) key is one record. */
public class I18nYAMLAdapter {
  /** Whether the element is a key-value in a YAML file under one of its module's locales folders. */
  public static boolean isTranslationElement(PsiElement element) {
    if (!(element instanceof YAMLKeyValue) || !element.isValid()) return false;
    final PsiFile file = element.getContainingFile();
    return file != null && I18nUtil.isLocaleFile(file);
  }
}
