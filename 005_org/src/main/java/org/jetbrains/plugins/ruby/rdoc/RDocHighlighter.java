/*
 * Defines the editor color keys for RDoc highlighting together with their default looks. Each
 * default TextAttributes is copied from an existing IDE or Ruby key, then the static block adjusts
 * font styles and clears colors before the keys themselves are built. Java runs static
 * initializers in source order, so the attribute fields, the static block and the key fields must
 * stay in that sequence. RDocSyntaxHighlighter maps RDoc token types to these keys.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.awt.Font;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyHighlighter;

public class RDocHighlighter {
  /**
   * Only static members are used; the private constructor keeps the class from being instantiated.
   */
  private RDocHighlighter() {
  }

  /**
   * The ID strings below become the external names of the TextAttributesKey constants created at
   * the end of the class, so changing one changes the name under which that key is registered.
   */
  @NonNls
  static final String DIRECTIVE_ID = "RDOC_DIRECTIVE";
  @NonNls
  static final String BOLD_ID = "RDOC_BOLD";
  @NonNls
  static final String ITALIC_ID = "RDOC_ITALIC";
  @NonNls
  static final String TYPE_WRITER_ID = "RDOC_TYPE_WRITER";
  @NonNls
  static final String HEADINGS_ID = "RDOC_HEADINGS";
  @NonNls
  static final String URL_ID = "RDOC_URL";
  @NonNls
  static final String EMAIL_ID = "RDOC_EMAIL";
  @NonNls
  static final String IDENTIFIER_ID = "RDOC_IDENTIFIER";
  @NonNls
  static final String NUMBER_ID = "RDOC_NUMBER";
  @NonNls
  static final String STRING_ID = "RDOC_STRING";
  @NonNls
  static final String SYMBOL_ID = "RDOC_SYMBOL";
  @NonNls
  static final String KEYWORD_ID = "RDOC_KEYWORD";
  @NonNls
  static final String IVAR_ID = "RDOC_IVAR";
  @NonNls
  static final String GVAR_ID = "RDOC_GVAR";

  /**
   * Each default is a clone, so the font and color changes in the static block alter only this
   * copy and never the default attributes of the key it was taken from, such as the shared keyword
   * defaults.
   */
  public static final TextAttributes DIRECTIVE_DEFAULT_ATTRS =  SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();

  /**
   * Bold, italic and typewriter text start from the plain editor text look rather than from a
   * syntax key.
   */
  public static final TextAttributes BOLD_DEFAULT_ATTRS =  HighlighterColors.TEXT.getDefaultAttributes().clone();
  public static final TextAttributes ITALIC_DEFAULT_ATTRS =  HighlighterColors.TEXT.getDefaultAttributes().clone();
  public static final TextAttributes TYPE_WRITER_DEFAULT_ATTRS =  HighlighterColors.TEXT.getDefaultAttributes().clone();
  public static final TextAttributes HEADINGS_DEFAULT_ATTRS =  SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes URL_DEFAULT_ATTRS =  SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes EMAIL_DEFAULT_ATTRS =  SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();

  public static final TextAttributes IDENTIFIER_DEFAULT_ATTRS =  SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();
  /**
   * Ruby literal and variable categories borrow the Ruby highlighter's defaults, so code fragments
   * inside RDoc start with the same font style as Ruby code; their colors are cleared below.
   */
  public static final TextAttributes NUMBER_DEFAULT_ATTRS =  RubyHighlighter.NUMBER.getDefaultAttributes().clone();
  public static final TextAttributes STRING_DEFAULT_ATTRS =  RubyHighlighter.SIMPLE_STRING.getDefaultAttributes().clone();
  public static final TextAttributes SYMBOL_DEFAULT_ATTRS =  RubyHighlighter.SYMBOL.getDefaultAttributes().clone();
  public static final TextAttributes KEYWORD_DEFAULT_ATTRS =  RubyHighlighter.KEYWORD.getDefaultAttributes().clone();
  public static final TextAttributes IVAR_DEFAULT_ATTRS =  RubyHighlighter.IVAR.getDefaultAttributes().clone();
  public static final TextAttributes GVAR_DEFAULT_ATTRS =  RubyHighlighter.GVAR.getDefaultAttributes().clone();

  static {
    BOLD_DEFAULT_ATTRS.setFontType(Font.BOLD);
    ITALIC_DEFAULT_ATTRS.setFontType(Font.ITALIC);
    // Typewriter text is forced to plain; it is absent from both color-clearing groups below, so
    // it alone keeps the foreground and background of plain text.
    TYPE_WRITER_DEFAULT_ATTRS.setFontType(Font.PLAIN);
    
    // Merges two font styles with a bitwise OR of the java.awt.Font flags: for example, if the
    // keyword default were BOLD (1) and line comments ITALIC (2), identifiers would get 1 | 2 = 3,
    // bold italic; if either is PLAIN (0) the other style passes through unchanged.
    int fontType = IDENTIFIER_DEFAULT_ATTRS.getFontType() | SyntaxHighlighterColors.LINE_COMMENT.getDefaultAttributes().getFontType();
    IDENTIFIER_DEFAULT_ATTRS.setFontType(fontType);

    // Default - no foreground color
    DIRECTIVE_DEFAULT_ATTRS.setForegroundColor(null);

    BOLD_DEFAULT_ATTRS.setForegroundColor(null);
    ITALIC_DEFAULT_ATTRS.setForegroundColor(null);

    IDENTIFIER_DEFAULT_ATTRS.setForegroundColor(null);
    HEADINGS_DEFAULT_ATTRS.setForegroundColor(null);
    URL_DEFAULT_ATTRS.setForegroundColor(null);
    EMAIL_DEFAULT_ATTRS.setForegroundColor(null);

    NUMBER_DEFAULT_ATTRS.setForegroundColor(null);
    STRING_DEFAULT_ATTRS.setForegroundColor(null);
    SYMBOL_DEFAULT_ATTRS.setForegroundColor(null);
    KEYWORD_DEFAULT_ATTRS.setForegroundColor(null);
    IVAR_DEFAULT_ATTRS.setForegroundColor(null);
    GVAR_DEFAULT_ATTRS.setForegroundColor(null);

    // Default - no background color
    DIRECTIVE_DEFAULT_ATTRS.setBackgroundColor(null);
    BOLD_DEFAULT_ATTRS.setBackgroundColor(null);
    ITALIC_DEFAULT_ATTRS.setBackgroundColor(null);

    IDENTIFIER_DEFAULT_ATTRS.setBackgroundColor(null);
    HEADINGS_DEFAULT_ATTRS.setBackgroundColor(null);
    URL_DEFAULT_ATTRS.setBackgroundColor(null);
    EMAIL_DEFAULT_ATTRS.setBackgroundColor(null);

    NUMBER_DEFAULT_ATTRS.setBackgroundColor(null);
    STRING_DEFAULT_ATTRS.setBackgroundColor(null);
    SYMBOL_DEFAULT_ATTRS.setBackgroundColor(null);
    KEYWORD_DEFAULT_ATTRS.setBackgroundColor(null);
    IVAR_DEFAULT_ATTRS.setBackgroundColor(null);
    GVAR_DEFAULT_ATTRS.setBackgroundColor(null);
  }

  /**
   * These keys are declared after the static block, so each is created only once its attributes
   * hold the font and color edits above.
   */
  public static final TextAttributesKey DIRECTIVE = TextAttributesKey.createTextAttributesKey(DIRECTIVE_ID, DIRECTIVE_DEFAULT_ATTRS);

  public static final TextAttributesKey BOLD = TextAttributesKey.createTextAttributesKey(BOLD_ID, BOLD_DEFAULT_ATTRS);
  public static final TextAttributesKey ITALIC = TextAttributesKey.createTextAttributesKey(ITALIC_ID, ITALIC_DEFAULT_ATTRS);
  public static final TextAttributesKey TYPE_WRITER = TextAttributesKey.createTextAttributesKey(TYPE_WRITER_ID, TYPE_WRITER_DEFAULT_ATTRS);
  public static final TextAttributesKey HEADINGS = TextAttributesKey.createTextAttributesKey(HEADINGS_ID, HEADINGS_DEFAULT_ATTRS);
  public static final TextAttributesKey URL = TextAttributesKey.createTextAttributesKey(URL_ID, URL_DEFAULT_ATTRS);
  public static final TextAttributesKey EMAIL = TextAttributesKey.createTextAttributesKey(EMAIL_ID, EMAIL_DEFAULT_ATTRS);

  public static final TextAttributesKey IDENTIFIER = TextAttributesKey.createTextAttributesKey(IDENTIFIER_ID, IDENTIFIER_DEFAULT_ATTRS);
  public static final TextAttributesKey NUMBER = TextAttributesKey.createTextAttributesKey(NUMBER_ID, NUMBER_DEFAULT_ATTRS);
  public static final TextAttributesKey STRING = TextAttributesKey.createTextAttributesKey(STRING_ID, STRING_DEFAULT_ATTRS);
  public static final TextAttributesKey SYMBOL = TextAttributesKey.createTextAttributesKey(SYMBOL_ID, SYMBOL_DEFAULT_ATTRS);
  public static final TextAttributesKey KEYWORD = TextAttributesKey.createTextAttributesKey(KEYWORD_ID, KEYWORD_DEFAULT_ATTRS);
  public static final TextAttributesKey IVAR = TextAttributesKey.createTextAttributesKey(IVAR_ID, IVAR_DEFAULT_ATTRS);
  public static final TextAttributesKey GVAR = TextAttributesKey.createTextAttributesKey(GVAR_ID, GVAR_DEFAULT_ATTRS);

}
