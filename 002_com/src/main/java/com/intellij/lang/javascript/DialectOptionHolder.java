/*
 * Tags for dialect options; ofFile maps a file's language to one of them, so other code can branch
 * on the dialect of any file.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.Language;
import com.intellij.psi.PsiFile;

/** The options that set one JavaScript dialect apart; each dialect holds one. */
public enum DialectOptionHolder {
  JS, ECMA_4, GWT, ECMA_6, TS, JSON;

  /** The options of the file's dialect; plain JavaScript for files of the base language, null for others. */
  public static DialectOptionHolder ofFile(PsiFile file) {
    if (file == null) return null;
    Language language = file.getLanguage();
    // A dialect answers with the holder it was built with, e.g. TypeScript gives TS;
    // JavascriptLanguage itself is no dialect, hence the next check.
    if (language instanceof JSLanguageDialect) return ((JSLanguageDialect)language).getOptionHolder();
    return language == JavascriptLanguage.INSTANCE ? JS : null;
  }
}
