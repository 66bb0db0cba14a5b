package com.intellij.openapi.editor;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Color;
import java.awt.Font;

/** Stand-in for com.intellij.openapi.editor.SyntaxHighlighterColors: the host's base highlighting keys with plain default styles. */
public class SyntaxHighlighterColors {
  public static final TextAttributesKey LINE_COMMENT =
    TextAttributesKey.createTextAttributesKey("DEFAULT_LINE_COMMENT", new TextAttributes(new Color(128, 128, 128), null, null, null, Font.ITALIC));
  public static final TextAttributesKey DOC_COMMENT =
    TextAttributesKey.createTextAttributesKey("DEFAULT_DOC_COMMENT", new TextAttributes(new Color(128, 128, 128), null, null, null, Font.ITALIC));
  public static final TextAttributesKey KEYWORD =
    TextAttributesKey.createTextAttributesKey("DEFAULT_KEYWORD", new TextAttributes(new Color(0, 0, 128), null, null, null, Font.BOLD));
  public static final TextAttributesKey STRING =
    TextAttributesKey.createTextAttributesKey("DEFAULT_STRING", new TextAttributes(new Color(0, 128, 0), null, null, null, Font.BOLD));
  public static final TextAttributesKey PARENTHS =
    TextAttributesKey.createTextAttributesKey("DEFAULT_PARENTHS", new TextAttributes());
  public static final TextAttributesKey NUMBER = TextAttributesKey.createTextAttributesKey("DEFAULT_NUMBER", new TextAttributes());
  public static final TextAttributesKey VALID_STRING_ESCAPE = TextAttributesKey.createTextAttributesKey("DEFAULT_VALID_STRING_ESCAPE", new TextAttributes());
  public static final TextAttributesKey OPERATION_SIGN = TextAttributesKey.createTextAttributesKey("DEFAULT_OPERATION_SIGN", new TextAttributes());
  public static final TextAttributesKey BRACES = TextAttributesKey.createTextAttributesKey("DEFAULT_BRACES", new TextAttributes());
  public static final TextAttributesKey BRACKETS = TextAttributesKey.createTextAttributesKey("DEFAULT_BRACKETS", new TextAttributes());
  public static final TextAttributesKey COMMA = TextAttributesKey.createTextAttributesKey("DEFAULT_COMMA", new TextAttributes());
  public static final TextAttributesKey DOT = TextAttributesKey.createTextAttributesKey("DEFAULT_DOT", new TextAttributes());
  public static final TextAttributesKey JAVA_SEMICOLON = TextAttributesKey.createTextAttributesKey("DEFAULT_JAVA_SEMICOLON", new TextAttributes());
  public static final TextAttributesKey JAVA_BLOCK_COMMENT = TextAttributesKey.createTextAttributesKey("DEFAULT_JAVA_BLOCK_COMMENT", new TextAttributes());
}
