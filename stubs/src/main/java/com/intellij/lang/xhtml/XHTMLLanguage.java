package com.intellij.lang.xhtml;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.lang.xhtml.XHTMLLanguage: the XHTML language (id "XHTML"). */
public class XHTMLLanguage extends Language {
  /**
   * Extends Language directly in this stub, unlike the platform, where XHTMLLanguage extends
   * XMLLanguage.
   */
  public static final XHTMLLanguage INSTANCE = new XHTMLLanguage();

  private XHTMLLanguage() {
    super("XHTML", "text/xhtml");
  }
}
