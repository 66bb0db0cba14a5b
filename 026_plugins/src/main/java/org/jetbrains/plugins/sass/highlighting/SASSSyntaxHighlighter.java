/*
 * Maps each token type from SASSHighlighterLexer to the text-attribute keys used to colour it.
 * Tokens in the comment and keyword sets get fixed key pairs. Any other token is looked up in two
 * static tables, one giving a CSS key from CssHighlighter and one giving the SASS key, and pack
 * combines both results. The tables are filled once in a static block and only read afterwards.
 */
package org.jetbrains.plugins.sass.highlighting;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssHighlighter;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.lexer.SASSHighlighterLexer;
import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

public class SASSSyntaxHighlighter extends SyntaxHighlighterBase {

  /**
   * Token type to SASS key, for tokens outside the comment and keyword sets. CSS_HASH shares
   * IDENTIFIER and CSS_URI_START shares FUNCTION with SASS tokens.
   */
  private static final Map<IElementType, TextAttributesKey> mapping = new HashMap<IElementType, TextAttributesKey>();
  /**
   * Token type to CSS key, placed before the SASS key in each result so that SASS tokens also
   * carry the matching CSS look. MIXIN, VARIABLE, EXTEND_TOKEN and CSS_COLOR have no entry here
   * and get only their SASS key.
   */
  private static final Map<IElementType, TextAttributesKey> backwardCompatibility = new HashMap<IElementType, TextAttributesKey>();

  static {
    mapping.put(SASSTokenTypes.MIXIN, SASSHighlighter.MIXIN);
    mapping.put(CssElementTypes.CSS_HASH, SASSHighlighter.IDENTIFIER);
    mapping.put(SASSTokenTypes.IDENTIFIER, SASSHighlighter.IDENTIFIER);
    mapping.put(SASSTokenTypes.STRING, SASSHighlighter.STRING);
    mapping.put(SASSTokenTypes.NUMBER, SASSHighlighter.NUMBER);
    mapping.put(SASSTokenTypes.VARIABLE, SASSHighlighter.VARIABLE);
    mapping.put(SASSTokenTypes.EXTEND_TOKEN, SASSHighlighter.EXTEND);
    mapping.put(SASSTokenTypes.IMPORTANT, SASSHighlighter.IMPORTANT);
    mapping.put(SASSTokenTypes.DEFAULT, SASSHighlighter.DEFAULT);
    mapping.put(SASSTokenTypes.PROPERTY_NAME, SASSHighlighter.PROPERTY_NAME);
    mapping.put(SASSTokenTypes.PROPERTY_VALUE, SASSHighlighter.PROPERTY_VALUE);
    mapping.put(SASSTokenTypes.TAG_NAME, SASSHighlighter.TAG_NAME);
    mapping.put(SASSTokenTypes.FUNCTION_TOKEN, SASSHighlighter.FUNCTION);
    mapping.put(CssElementTypes.CSS_URI_START, SASSHighlighter.FUNCTION);
    mapping.put(CssElementTypes.CSS_URL, SASSHighlighter.URL);
    mapping.put(CssElementTypes.CSS_COLOR, SASSHighlighter.COLOR);

    backwardCompatibility.put(CssElementTypes.CSS_HASH, CssHighlighter.CSS_IDENT);
    backwardCompatibility.put(SASSTokenTypes.IDENTIFIER, CssHighlighter.CSS_IDENT);
    backwardCompatibility.put(SASSTokenTypes.STRING, CssHighlighter.CSS_STRING);
    backwardCompatibility.put(SASSTokenTypes.NUMBER, CssHighlighter.CSS_NUMBER);
    backwardCompatibility.put(SASSTokenTypes.IMPORTANT, CssHighlighter.CSS_IMPORTANT);
    backwardCompatibility.put(SASSTokenTypes.DEFAULT, CssHighlighter.CSS_IMPORTANT);
    backwardCompatibility.put(SASSTokenTypes.PROPERTY_NAME, CssHighlighter.CSS_PROPERTY_NAME);
    backwardCompatibility.put(SASSTokenTypes.PROPERTY_VALUE, CssHighlighter.CSS_PROPERTY_VALUE);
    backwardCompatibility.put(SASSTokenTypes.TAG_NAME, CssHighlighter.CSS_TAG_NAME);
    backwardCompatibility.put(SASSTokenTypes.FUNCTION_TOKEN, CssHighlighter.CSS_FUNCTION);
    backwardCompatibility.put(CssElementTypes.CSS_URI_START, CssHighlighter.CSS_FUNCTION);
    backwardCompatibility.put(CssElementTypes.CSS_URL, CssHighlighter.CSS_URL);
  }

  @NotNull
  public TextAttributesKey[] getTokenHighlights(IElementType tokenType) {
    // Checked before KEYWORDS, so a token in both sets would be coloured as a comment.
    if (SASSTokenTypes.COMMENTS.contains(tokenType)) {
      return pack(CssHighlighter.CSS_COMMENT, SASSHighlighter.COMMENT);
    }
    else if (SASSTokenTypes.KEYWORDS.contains(tokenType)) {
      return pack(CssHighlighter.CSS_KEYWORD, SASSHighlighter.KEYWORD);
    }
    else {
      // Either lookup gives null for a token absent from that table, and the null is passed on to
      // pack. For example, SASSTokenTypes.DEFAULT yields CSS_IMPORTANT then
      // SASSHighlighter.DEFAULT, while VARIABLE yields null then SASSHighlighter.VARIABLE.
      return pack(backwardCompatibility.get(tokenType), mapping.get(tokenType));
    }
  }

  @NotNull
  public Lexer getHighlightingLexer() {
    // A new lexer for each call, so callers never share lexer state.
    return new SASSHighlighterLexer();
  }
}
