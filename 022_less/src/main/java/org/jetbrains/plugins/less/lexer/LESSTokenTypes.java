/*
 * Declares the token types the LESS lexer adds on top of CSS, as shared IElementType constants
 * that callers compare by identity. IMPORT_ONCE_SYM, COMMENT and AMPERSAND are created as
 * LESSElementType, and the rest as LESSTokenType.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.less.LESSElementType;
import org.jetbrains.plugins.less.LESSTokenType;

public interface LESSTokenTypes {

  /**
   * LESSHighlightingLexer reports this token as CSS_KEYWORD, so it is highlighted as a CSS
   * keyword.
   */
  IElementType IMPORT_ONCE_SYM = new LESSElementType("LESS_IMPORT_ONCE_SYM");

  IElementType COMMENT = new LESSElementType("LESS_COMMENT");

  IElementType AMPERSAND = new LESSElementType("LESS_AMPERSAND");

  /**
   * When LESSHighlightingLexer reports this token, it enters variable-declaration mode until the
   * next ';'.
   */
  IElementType VARIABLE = new LESSTokenType("LESS_VARIABLE");

  IElementType JS_CODE = new LESSTokenType("LESS_JS_CODE");

  IElementType JS_CODE_DELIM = new LESSTokenType("LESS_JS_CODE_DELIM");

  IElementType LT = new LESSTokenType("LESS_LT");

  IElementType LEQ = new LESSTokenType("LESS_LEQ");

  IElementType GEQ = new LESSTokenType("LESS_GEQ");

  IElementType WHEN_KEYWORD = new LESSTokenType("LESS_WHEN");

  IElementType THREE_DOTS = new LESSTokenType("LESS_THREE_DOTS");

  IElementType AND_KEYWORD = new LESSTokenType("LESS_AND");

  IElementType NOT_KEYWORD = new LESSTokenType("LESS_NOT");

  IElementType OR_KEYWORD = new LESSTokenType("LESS_OR");

  IElementType INTERPOLATION_PREFIX = new LESSTokenType("LESS_INTERPOLATION_PREFIX");

  IElementType INTERPOLATION_SUFFIX = new LESSTokenType("LESS_INTERPOLATION_SUFFIX");

  /**
   * Groups the four guard keywords into one set, so callers can test for any of them with a single
   * membership check.
   */
  TokenSet GUARD_KEYWORDS = TokenSet.create(WHEN_KEYWORD, OR_KEYWORD, AND_KEYWORD, NOT_KEYWORD);
}
