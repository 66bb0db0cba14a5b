/*
 * Base of the JavaScript dialects: each is a Language under JavascriptLanguage that carries a
 * DialectOptionHolder and a file extension, which the lexer, the parser definition and the
 * extension lookup read.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.formatter.JSCodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** A dialect of JavaScript: its options and the extension of its files. */
public class JSLanguageDialect extends Language {
  private final DialectOptionHolder myOptionHolder;
  private final String myFileExtension;

  protected JSLanguageDialect(String id, DialectOptionHolder optionHolder, String fileExtension) {
    // Making JavascriptLanguage the base language is why isKindOf(JavascriptLanguage.INSTANCE)
    // holds for every dialect, which the template context relies on.
    super(JavascriptLanguage.INSTANCE, id);
    myOptionHolder = optionHolder;
    myFileExtension = fileExtension;
  }

  public DialectOptionHolder getOptionHolder() {
    return myOptionHolder;
  }

  public String getFileExtension() {
    return myFileExtension;
  }

  /** The code style of this dialect; the dialects here share JavaScript's. */
  public JSCodeStyleSettings getCustomSettings(CodeStyleSettings settings) {
    return settings.getCustomSettings(JSCodeStyleSettings.class);
  }

  @Override
  public boolean isCaseSensitive() {
    return true;
  }
}
