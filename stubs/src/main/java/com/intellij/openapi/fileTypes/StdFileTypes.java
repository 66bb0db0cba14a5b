package com.intellij.openapi.fileTypes;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.ide.highlighter.XHtmlFileType;

/** Stand-in for com.intellij.openapi.fileTypes.StdFileTypes: the host's own file types that the project names. */
public class StdFileTypes {
  public static final LanguageFileType HTML = HtmlFileType.INSTANCE;
  public static final LanguageFileType XHTML = XHtmlFileType.INSTANCE;
  public static final LanguageFileType PLAIN_TEXT = PlainTextFileType.INSTANCE;
  public static final FileType UNKNOWN = UnknownFileType.INSTANCE;
}
