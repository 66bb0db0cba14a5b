/*
 * Holds the single Sass language, built from the CSS language instance, the id SASS and the MIME
 * type text/sass.
 */
package org.jetbrains.plugins.sass;

import com.intellij.lang.css.CSSLanguage;

/**
 * The indented Sass syntax, a dialect of CSS.
 */
public class SASSLanguage extends CSSLanguage {
  public static final String ID = "SASS";
  public static final SASSLanguage INSTANCE = new SASSLanguage();

  private SASSLanguage() {
    super(CSSLanguage.INSTANCE, ID, "text/sass");
  }

  @Override
  public String getDisplayName() {
    return "Sass";
  }
}
