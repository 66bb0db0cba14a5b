/*
 * One shared language instance with the id "RHTML", used by the file type, the element types and
 * the view provider.
 */
package org.jetbrains.plugins.ruby.erb;

import com.intellij.lang.Language;

/** The ERb template language (Ruby embedded in text, mostly HTML); its id is "RHTML". */
public class ERbLanguage extends Language {
  public static final ERbLanguage RHTML = new ERbLanguage();

  private ERbLanguage() {
    super("RHTML");
  }
}
