package com.intellij.lang;

/** Stand-in for com.intellij.lang.LanguageUtil: only what this project calls, see stubs/README.md. */
public class LanguageUtil {
  /** Whether the element is in a template language file (a view over several languages): the host's stand-in has none. */
  public static boolean isInTemplateLanguageFile(com.intellij.psi.PsiElement element) {
    // Always false here; the host's checks whether the element's file has a template language view
    // provider.
    return false;
  }

  /** The registered languages whose base language, directly or further up, is the given one. */
  public static java.util.List<Language> getLanguageDialects(Language base) {
    java.util.List<Language> result = new java.util.ArrayList<>();
    for (Language language : Language.getRegisteredLanguages()) {
      if (language != base && language.isKindOf(base)) result.add(language);
    }
    return result;
  }
}
