/*
 * LESS as a CSS dialect: its base language is CSS's instance, its MIME type is text/less, its
 * display name is the ID itself, and it reports itself as case-sensitive.
 */
package org.jetbrains.plugins.less;

import com.intellij.lang.css.CSSLanguage;

import org.jetbrains.annotations.NonNls;

/**
 * The LESS style-sheet language, a dialect of CSS; its ID "LESS" names it in the plugin descriptor.
 */
public class LESSLanguage extends CSSLanguage {
  @NonNls public static final String ID = "LESS";

  public static final LESSLanguage INSTANCE = new LESSLanguage();

  private LESSLanguage() {
    super(CSSLanguage.INSTANCE, ID, "text/less");
  }

  @Override
  public String getDisplayName() {
    return ID;
  }

  @Override
  public boolean isCaseSensitive() {
    return true;
  }
}
