/*
 * Singleton SCSS language with ID "SCSS" and MIME type "text/scss". It is constructed with the CSS
 * language as its base.
 */
package org.jetbrains.plugins.scss;

import com.intellij.lang.css.CSSLanguage;

/**
 * SCSS, the Sass syntax with CSS braces and semicolons.
 */
public class SCSSLanguage extends CSSLanguage {
  public static final String ID = "SCSS";
  public static final SCSSLanguage INSTANCE = new SCSSLanguage();

  private SCSSLanguage() {
    super(CSSLanguage.INSTANCE, ID, "text/scss");
  }
}
