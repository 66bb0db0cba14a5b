/*
 * The singleton language object for CSS, with id "CSS" and MIME type text/css.
 */
package com.intellij.lang.css;

import com.intellij.lang.Language;

/** The CSS language; the style-sheet dialects (LESS, SCSS, Sass) name it as their base. */
public class CSSLanguage extends Language {
  public static final String ID = "CSS";

  public static final CSSLanguage INSTANCE = new CSSLanguage();

  /**
   * Being private keeps INSTANCE the only plain CSS object, while the protected constructor lets
   * subclasses supply their own base, id and MIME types.
   */
  private CSSLanguage() {
    super(ID, "text/css");
  }

  protected CSSLanguage(Language baseLanguage, String id, String... mimeTypes) {
    super(baseLanguage, id, mimeTypes);
  }
}
