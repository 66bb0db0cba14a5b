package com.intellij.ide.highlighter;

import com.intellij.lang.xhtml.XHTMLLanguage;
import com.intellij.openapi.fileTypes.LanguageFileType;

/** Stand-in for com.intellij.ide.highlighter.XHtmlFileType: the XHTML file type (".xhtml"). */
public class XHtmlFileType extends LanguageFileType {
  public static final XHtmlFileType INSTANCE = new XHtmlFileType();

  private XHtmlFileType() {
    super(XHTMLLanguage.INSTANCE);
  }

  @Override public String getName() { return "XHTML"; }
  @Override public String getDescription() { return "XHTML files"; }
  @Override public String getDefaultExtension() { return "xhtml"; }
}
