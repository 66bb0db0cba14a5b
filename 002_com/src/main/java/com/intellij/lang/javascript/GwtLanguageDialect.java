/*
 * Registers the GWT dialect of JavaScript with the GWT options and the "gwt.js" extension.
 */
package com.intellij.lang.javascript;

/** JavaScript as written in GWT native methods. */
public class GwtLanguageDialect extends JSLanguageDialect {
  public static final DialectOptionHolder DIALECT_OPTION_HOLDER = DialectOptionHolder.GWT;

  public GwtLanguageDialect() {
    super("GWT JavaScript", DIALECT_OPTION_HOLDER, "gwt.js");
  }
}
