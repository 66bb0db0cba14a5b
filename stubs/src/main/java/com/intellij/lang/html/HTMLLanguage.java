package com.intellij.lang.html;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.lang.html.HTMLLanguage: the HTML language (id "HTML"). */
public class HTMLLanguage extends Language {
  public static final HTMLLanguage INSTANCE = new HTMLLanguage();

  /**
   * Not XMLLanguage-based, unlike the platform.
   */
  private HTMLLanguage() {
    super("HTML", "text/html");
  }
}
