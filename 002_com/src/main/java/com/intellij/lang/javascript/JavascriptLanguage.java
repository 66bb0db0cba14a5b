/*
 * The single base JavaScript language, registered with its ID and two MIME types; every dialect
 * names it as its base.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.Language;

/** The JavaScript language; its dialects (ActionScript, GWT, ECMAScript 6, TypeScript, JSON) are based on it. */
public class JavascriptLanguage extends Language {
  public static final DialectOptionHolder DIALECT_OPTION_HOLDER = DialectOptionHolder.JS;
  public static final JavascriptLanguage INSTANCE = new JavascriptLanguage();

  private JavascriptLanguage() {
    super("JavaScript", "text/javascript", "application/javascript");
  }

  @Override
  public boolean isCaseSensitive() {
    // Case matters in identifiers, so Foo and foo are different names.
    return true;
  }
}
