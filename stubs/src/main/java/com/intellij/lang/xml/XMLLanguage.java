package com.intellij.lang.xml;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.lang.xml.XMLLanguage: the XML language, base of the markup languages. */
public class XMLLanguage extends Language {
  public static final XMLLanguage INSTANCE = new XMLLanguage();

  /**
   * Private in this stub, so no language can extend XML; the platform's XMLLanguage has protected
   * constructors that HTML and XHTML extend.
   */
  private XMLLanguage() {
    super("XML");
  }
}
