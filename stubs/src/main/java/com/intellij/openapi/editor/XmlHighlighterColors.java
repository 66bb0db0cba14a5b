package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;

/** Stand-in for com.intellij.openapi.editor.XmlHighlighterColors: the colour keys of markup, with plain default styles. */
public class XmlHighlighterColors {
  /**
   * Each key gets empty default attributes here, whereas in IntelliJ these keys fall back to other
   * keys' styles.
   */
  public static final TextAttributesKey HTML_TAG_NAME = TextAttributesKey.createTextAttributesKey("HTML_TAG_NAME", new TextAttributes());
  public static final TextAttributesKey HTML_COMMENT = TextAttributesKey.createTextAttributesKey("HTML_COMMENT", new TextAttributes());
  public static final TextAttributesKey HTML_ATTRIBUTE_NAME = TextAttributesKey.createTextAttributesKey("HTML_ATTRIBUTE_NAME", new TextAttributes());
  public static final TextAttributesKey HTML_ATTRIBUTE_VALUE = TextAttributesKey.createTextAttributesKey("HTML_ATTRIBUTE_VALUE", new TextAttributes());
}
