/*
 * Registers ECMAScript 6 as a JavaScript dialect whose option holder is ECMA_6 and whose files end
 * in "js".
 */
package com.intellij.lang.javascript;

/** ECMAScript 6. */
public class ECMA6LanguageDialect extends JSLanguageDialect {
  public static final DialectOptionHolder DIALECT_OPTION_HOLDER = DialectOptionHolder.ECMA_6;

  public ECMA6LanguageDialect() {
    super("ECMAScript 6", DIALECT_OPTION_HOLDER, "js");
  }
}
