/*
 * Registers ActionScript as a JavaScript dialect with the ECMA_4 options and the "as" extension;
 * ActionScriptFileType builds on it.
 */
package com.intellij.lang.javascript;

/** ECMAScript Level 4 (ActionScript). */
public class ECMAL4LanguageDialect extends JSLanguageDialect {
  public static final DialectOptionHolder DIALECT_OPTION_HOLDER = DialectOptionHolder.ECMA_4;

  public ECMAL4LanguageDialect() {
    super("ECMA Script Level 4", DIALECT_OPTION_HOLDER, "as");
  }
}
