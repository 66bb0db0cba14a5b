/*
 * Declares JSON as one shared JavaScript dialect with the JSON dialect options.
 */
package com.intellij.lang.javascript.json;

import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSLanguageDialect;

/** JSON, parsed as a JavaScript dialect. */
public class JSONLanguageDialect extends JSLanguageDialect {
  public static final JSONLanguageDialect JSON = new JSONLanguageDialect();

  /**
   * Private, so JSON stays the only instance.
   */
  private JSONLanguageDialect() {
    super("JSON", DialectOptionHolder.JSON, "json");
  }
}
