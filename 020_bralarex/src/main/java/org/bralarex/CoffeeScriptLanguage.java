/*
 * Declares the CoffeeScript language as a dialect based on JavaScript, with "text/coffeescript" as
 * its MIME type.
 */
package org.bralarex;

import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavascriptLanguage;

public class CoffeeScriptLanguage extends Language {
  public static final CoffeeScriptLanguage INSTANCE = new CoffeeScriptLanguage();

  protected CoffeeScriptLanguage() {
    super(JavascriptLanguage.INSTANCE, "CoffeeScript", new String[]{"text/coffeescript"});
  }

  public boolean isCaseSensitive() {
    return true;
  }
}
