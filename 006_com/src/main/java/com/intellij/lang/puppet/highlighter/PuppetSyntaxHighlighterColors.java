/*
 * Declares one static text attribute key per kind of Puppet token. All keys are built through the
 * key helper when the class loads, and the highlighter and color settings page read these fields.
 */
package com.intellij.lang.puppet.highlighter;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

import org.jetbrains.annotations.NonNls;

/**
 * Text attribute keys of the Puppet highlighter and its color settings page. Each key falls back
 * to the platform's style of the same kind, so Puppet files follow the color scheme until the user
 * recolors them.
 */
public class PuppetSyntaxHighlighterColors {
  /**
   * Namespaces the external names, so the stored setting for KEYWORD here is "PUPPET_KEYWORD" and
   * stays apart from another language's KEYWORD.
   */
  @NonNls
  private static final String PREFIX = "PUPPET_";

  /**
   * PREFIX is a compile-time constant, so its value is already there when these initializers call
   * key() during class loading.
   */
  public static final TextAttributesKey KEYWORD = key("KEYWORD", SyntaxHighlighterColors.KEYWORD);
  /**
   * NAME, VARIABLE, VARIABLE_INTERPOLATION and RESOURCE_REFERENCE fall back to plain text, so by
   * default they look like ordinary text.
   */
  public static final TextAttributesKey NAME = key("NAME", HighlighterColors.TEXT);
  public static final TextAttributesKey DQ_STRING = key("DQ_STRING", SyntaxHighlighterColors.STRING);
  public static final TextAttributesKey SQ_STRING = key("SQ_STRING", SyntaxHighlighterColors.STRING);
  public static final TextAttributesKey DIGIT = key("DIGIT", SyntaxHighlighterColors.NUMBER);
  /**
   * Regular expressions share the string fallback with both quote styles, so they differ only once
   * a scheme recolors REGEX.
   */
  public static final TextAttributesKey REGEX = key("REGEX", SyntaxHighlighterColors.STRING);
  public static final TextAttributesKey ESCAPE_SEQUENCE = key("ESCAPE_SEQUENCE", SyntaxHighlighterColors.VALID_STRING_ESCAPE);
  public static final TextAttributesKey VARIABLE = key("VARIABLE", HighlighterColors.TEXT);
  public static final TextAttributesKey VARIABLE_INTERPOLATION = key("VARIABLE_INTERPOLATION", HighlighterColors.TEXT);
  /**
   * The tags fall back to keyword style while the text between them falls back to plain text, so
   * "${" and "}" stand out by default.
   */
  public static final TextAttributesKey VARIABLE_INTERPOLATION_TAGS = key("VARIABLE_INTERPOLATION_TAGS", SyntaxHighlighterColors.KEYWORD);
  public static final TextAttributesKey OPERATION_SIGN = key("OPERATION_SIGN", SyntaxHighlighterColors.OPERATION_SIGN);
  public static final TextAttributesKey RESOURCE_REFERENCE = key("RESOURCE_REFERENCE", HighlighterColors.TEXT);
  public static final TextAttributesKey PARENTHS = key("PARENTHS", SyntaxHighlighterColors.PARENTHS);
  public static final TextAttributesKey BRACES = key("BRACES", SyntaxHighlighterColors.BRACES);
  public static final TextAttributesKey BRACKETS = key("BRACKETS", SyntaxHighlighterColors.BRACKETS);
  public static final TextAttributesKey COMMA = key("COMMA", SyntaxHighlighterColors.COMMA);
  public static final TextAttributesKey DOT = key("DOT", SyntaxHighlighterColors.DOT);
  /**
   * Semicolons and block comments borrow the Java styles of the platform.
   */
  public static final TextAttributesKey SEMIC = key("SEMIC", SyntaxHighlighterColors.JAVA_SEMICOLON);
  public static final TextAttributesKey BLOCK_COMMENT = key("BLOCK_COMMENT", SyntaxHighlighterColors.JAVA_BLOCK_COMMENT);
  public static final TextAttributesKey BAD_CHARACTER = key("BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);

  private static TextAttributesKey key(@NonNls String name, TextAttributesKey fallback) {
    return TextAttributesKey.createTextAttributesKey(PREFIX + name, fallback);
  }
}
