package com.intellij.openapi.fileTypes;

import com.intellij.lang.StdLanguages;

/** Stand-in for com.intellij.openapi.fileTypes.PlainTextFileType: plain text files (txt). */
public class PlainTextFileType extends LanguageFileType {
  public static final PlainTextFileType INSTANCE = new PlainTextFileType();

  private PlainTextFileType() {
    super(StdLanguages.TEXT);
  }

  public String getName() { return "PLAIN_TEXT"; }
  public String getDescription() { return "Plain text"; }
  public String getDefaultExtension() { return "txt"; }
  /**
   * The icon is null here; the platform's plain text type has one.
   */
  public javax.swing.Icon getIcon() { return null; }
}
