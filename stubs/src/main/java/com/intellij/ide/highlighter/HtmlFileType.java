package com.intellij.ide.highlighter;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

/** Stand-in for com.intellij.ide.highlighter.HtmlFileType: the HTML file type (".html"). */
public class HtmlFileType extends LanguageFileType {
  public static final HtmlFileType INSTANCE = new HtmlFileType();

  private HtmlFileType() {
    super(HTMLLanguage.INSTANCE);
  }

  @Override public String getName() { return "HTML"; }
  @Override public String getDescription() { return "HTML files"; }
  @Override public String getDefaultExtension() { return "html"; }
}
