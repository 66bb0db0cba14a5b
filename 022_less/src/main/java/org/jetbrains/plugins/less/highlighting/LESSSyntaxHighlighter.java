/*
 * Extends the CSS highlighter to color LESS tokens. It declares four text attribute keys, with
 * defaults cloned from the platform's plain text, string and keyword attributes, and maps LESS
 * token types to them. Every other token goes to the inherited CSS rules. The tokens come from the
 * lexer returned by getHighlightingLexer. The color settings page and the factory each create
 * their own instance.
 */
package org.jetbrains.plugins.less.highlighting;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssHighlighter;
import com.intellij.psi.tree.IElementType;

import java.awt.Color;
import java.awt.Font;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.lexer.LESSHighlightingLexer;
import org.jetbrains.plugins.less.lexer.LESSTokenTypes;

public class LESSSyntaxHighlighter extends CssHighlighter implements LESSTokenTypes {

  @NonNls
  private static final String VARIABLE_ID = "LESS_VARIABLE";
  @NonNls
  private static final String JS_CODE_DELIM_ID = "LESS_JS_CODE_DELIM";
  @NonNls
  private static final String INJECTED_CODE_ID = "LESS_INJECTED_CODE";
  private static final String KEYWORD_ID = "LESS_KEYWORD";

  /**
   * Cloned so that the static block can change these attributes without altering the platform
   * defaults they were copied from.
   */
  private static final TextAttributes VARIABLE_DEFAULT_ATTRS = HighlighterColors.TEXT.getDefaultAttributes().clone();

  private static final TextAttributes JS_CODE_DELIM_DEFAULT_ATTRS =
      SyntaxHighlighterColors.STRING.getDefaultAttributes().clone();
  private static final TextAttributes INJECTED_CODE_DEFAULT_ATTRS =
      HighlighterColors.TEXT.getDefaultAttributes().clone();
  private static final TextAttributes KEYWORD_ATTRS = SyntaxHighlighterColors.KEYWORD.getDefaultAttributes().clone();

  static {
    // Static initializers run in textual order, so this block runs before VARIABLE is created
    // below, and the key starts with bold text in color 0x660E7A.
    VARIABLE_DEFAULT_ATTRS.setFontType(Font.BOLD);
    VARIABLE_DEFAULT_ATTRS.setForegroundColor(new Color(0x660E7A));
  }

  /**
   * The ID strings above serve as the keys' external names, so renaming one detaches it from
   * colors users have already saved.
   */
  public static final TextAttributesKey VARIABLE =
      TextAttributesKey.createTextAttributesKey(VARIABLE_ID, VARIABLE_DEFAULT_ATTRS);

  public static final TextAttributesKey JS_CODE_DELIM =
      TextAttributesKey.createTextAttributesKey(JS_CODE_DELIM_ID, JS_CODE_DELIM_DEFAULT_ATTRS);
  public static final TextAttributesKey INJECTED_CODE =
      TextAttributesKey.createTextAttributesKey(INJECTED_CODE_ID, INJECTED_CODE_DEFAULT_ATTRS);
  public static final TextAttributesKey KEYWORD =
      TextAttributesKey.createTextAttributesKey(KEYWORD_ID, KEYWORD_ATTRS);

  /**
   * The checks run top to bottom, so the four LESS-specific cases win over the guard-keyword set
   * and over the CSS fallback.
   */
  @NotNull
  @Override
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    // the class's own VARIABLE and JS_CODE_DELIM keys shadow the token types, so those are qualified
    if (tokenType == COMMENT) {
      // Re-dispatches with the CSS comment type, so a LESS comment takes whatever highlight the
      // CSS rules give CSS comments.
      return getTokenHighlights(CssElementTypes.CSS_COMMENT);
    } else if (tokenType == LESSTokenTypes.VARIABLE) {
      return new TextAttributesKey[] { VARIABLE };
    } else if (tokenType == LESSTokenTypes.JS_CODE_DELIM) {
      return new TextAttributesKey[] { JS_CODE_DELIM };
    } else if (tokenType == JS_CODE) {
      return new TextAttributesKey[] { INJECTED_CODE };
    } else if (GUARD_KEYWORDS.contains(tokenType)) {
      return new TextAttributesKey[] { KEYWORD };
    } else {
      return super.getTokenHighlights(tokenType);
    }
  }
  /**
   * This lexer emits the LESS token types tested in getTokenHighlights.
   * LessSupportedFileTypesProvider also creates it for CSS indexing.
   */
  @NotNull
  public Lexer getHighlightingLexer() {
    return new LESSHighlightingLexer();
  }
}
