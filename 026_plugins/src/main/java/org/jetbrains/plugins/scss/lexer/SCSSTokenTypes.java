/*
 * Gives the Sass token types their SCSS parser names, and adds two token sets. Each field holds
 * the same object as its Sass counterpart, so comparing a token with either name gives the same
 * answer, and changing a Sass token changes SCSS with it.
 */
package org.jetbrains.plugins.scss.lexer;

import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/**
 * The SCSS lexer's own tokens, under the names the SCSS parser uses. They are the Sass tokens;
 * everything else SCSS lexes is a CSS token.
 */
public interface SCSSTokenTypes {
  IElementType VARIABLE = SASSTokenTypes.VARIABLE;
  IElementType INTERPOLATION_PREFIX = SASSTokenTypes.INTERPOLATION_PREFIX;
  IElementType INTERPOLATION_SUFFIX = SASSTokenTypes.INTERPOLATION_SUFFIX;
  IElementType AMPERSAND = SASSTokenTypes.AMPERSAND;
  IElementType UNDERSCORE = SASSTokenTypes.UNDERSCORE;
  IElementType DEFAULT = SASSTokenTypes.DEFAULT;
  /** "// ..." comments; block comments are CSS_COMMENT. */
  IElementType COMMENT = SASSTokenTypes.SILENT_COMMENT;

  IElementType MIXIN = SASSTokenTypes.MIXIN;
  IElementType INCLUDE = SASSTokenTypes.INCLUDE;
  IElementType EXTEND = SASSTokenTypes.EXTEND_TOKEN;
  IElementType FUNCTION_KEYWORD = SASSTokenTypes.FUNCTION_KEYWORD;
  IElementType RETURN = SASSTokenTypes.RETURN;
  IElementType CONTENT = SASSTokenTypes.CONTENT;
  IElementType IF = SASSTokenTypes.IF;
  IElementType ELSE_IF = SASSTokenTypes.ELSE_IF;
  IElementType ELSE = SASSTokenTypes.ELSE;
  IElementType FOR = SASSTokenTypes.FOR;
  IElementType EACH = SASSTokenTypes.EACH;
  IElementType WHILE = SASSTokenTypes.WHILE;
  IElementType DEBUG = SASSTokenTypes.DEBUG;
  IElementType WARN = SASSTokenTypes.WARN;

  IElementType EQQ = SASSTokenTypes.EQQ;
  IElementType NEQ = SASSTokenTypes.NEQ;
  IElementType GE = SASSTokenTypes.GE;
  IElementType LE = SASSTokenTypes.LE;
  /**
   * LT maps to LESS_THAN; this interface has no alias for the greater-than token.
   */
  IElementType LT = SASSTokenTypes.LESS_THAN;
  IElementType AND = SASSTokenTypes.AND;
  IElementType OR = SASSTokenTypes.OR;
  IElementType NOT = SASSTokenTypes.NOT;

  /** Tokens that make up a name: "a#{$b}c" is one name. */
  TokenSet IDENT_AND_INTERPOLATION = TokenSet.create(CssElementTypes.CSS_IDENT, INTERPOLATION_PREFIX, UNDERSCORE);
  /**
   * The Sass keyword set itself, held by reference.
   */
  TokenSet KEYWORDS = SASSTokenTypes.KEYWORDS;
  /**
   * SCSSParserDefinition.getCommentTokens returns this set, so both block comments and "//"
   * comments are treated as comments.
   */
  TokenSet COMMENTS = TokenSet.create(CssElementTypes.CSS_COMMENT, COMMENT);
}
