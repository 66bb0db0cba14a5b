/*
 * Defines the token types of both lexers and the sets that the parser definitions and parsers
 * group them by. As interface constants they are created once, so the parsers can compare types
 * with ==. Tokens CSS has too reuse the CSS objects; the rest are new SassScssTokenType instances
 * of the SCSS language.
 */
package org.jetbrains.plugins.sass.psi;

import com.intellij.psi.TokenType;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.scss.SCSSLanguage;

/**
 * Tokens of the Sass and SCSS lexers. Where CSS has the same token, the CSS type is used, so the
 * CSS tree and its PSI read the dialects' tokens as their own. The types made here belong to SCSS;
 * both syntaxes share them.
 */
public interface SASSTokenTypes {
  /**
   * The CSS identifier object itself, so an identifier from either lexer equals CSS_IDENT.
   */
  IElementType IDENTIFIER = CssElementTypes.CSS_IDENT;
  IElementType NUMBER = CssElementTypes.CSS_NUMBER;
  IElementType STRING = CssElementTypes.CSS_STRING_TOKEN;
  IElementType FUNCTION_TOKEN = CssElementTypes.CSS_FUNCTION_TOKEN;
  IElementType IMPORTANT = CssElementTypes.CSS_IMPORTANT;
  IElementType IMPORT = CssElementTypes.CSS_IMPORT_SYM;
  IElementType COLON = CssElementTypes.CSS_COLON;
  /**
   * The arithmetic operators are the CSS symbol types, so one token type serves both the CSS and
   * the arithmetic meaning.
   */
  IElementType PLUS = CssElementTypes.CSS_PLUS;
  IElementType MINUS = CssElementTypes.CSS_MINUS;
  IElementType MULTIPLY = CssElementTypes.CSS_ASTERISK;
  IElementType DIVIDE = CssElementTypes.CSS_SLASH;
  IElementType GREATER_THAN = CssElementTypes.CSS_GT;
  IElementType TILDA = CssElementTypes.CSS_TILDA;
  IElementType EQUALS = CssElementTypes.CSS_EQ;
  IElementType WHITE_SPACE = CssElementTypes.CSS_WHITE_SPACE;
  /** Block comments, kept in the CSS output. */
  IElementType LOUD_COMMENT = CssElementTypes.CSS_COMMENT;

  /** "// ..." comments, dropped from the CSS output. */
  IElementType SILENT_COMMENT = new SassScssTokenType("SASS_SILENT_COMMENT");
  /** One line break (Sass only). */
  IElementType EOL = new SassScssTokenType("SASS_EOL");
  /** The white space that starts a line (Sass only); its length is the line's indent. */
  IElementType INDENT = new SassScssTokenType("SASS_INDENT");

  /**
   * Like every type created below, it is new and never matches a CSS token.
   */
  IElementType VARIABLE = new SassScssTokenType("SASS_VARIABLE");
  IElementType INTERPOLATION_PREFIX = new SassScssTokenType("SASS_INTERPOLATION_PREFIX");
  IElementType INTERPOLATION_SUFFIX = new SassScssTokenType("SASS_INTERPOLATION_SUFFIX");
  IElementType AMPERSAND = new SassScssTokenType("SASS_AMPERSAND");
  /** A "_" that does not start a name, as in "a#{$b}_". */
  IElementType UNDERSCORE = new SassScssTokenType("SASS_UNDERSCORE");
  IElementType DEFAULT = new SassScssTokenType("SASS_DEFAULT");

  /**
   * Each directive keyword has its own type, so a parser can choose a branch from getTokenType
   * alone.
   */
  IElementType MIXIN = new SassScssTokenType("SASS_MIXIN");
  /** "@include", and in Sass also the "+" that starts a line before a mixin name. */
  IElementType INCLUDE = new SassScssTokenType("SASS_INCLUDE");
  IElementType EXTEND_TOKEN = new SassScssTokenType("SASS_EXTEND");
  IElementType FUNCTION_KEYWORD = new SassScssTokenType("SASS_FUNCTION");
  IElementType RETURN = new SassScssTokenType("SASS_RETURN");
  IElementType CONTENT = new SassScssTokenType("SASS_CONTENT");
  IElementType IF = new SassScssTokenType("SASS_IF");
  /** "@else if" is one token. */
  IElementType ELSE_IF = new SassScssTokenType("SASS_ELSE_IF");
  IElementType ELSE = new SassScssTokenType("SASS_ELSE");
  IElementType FOR = new SassScssTokenType("SASS_FOR");
  IElementType EACH = new SassScssTokenType("SASS_EACH");
  IElementType WHILE = new SassScssTokenType("SASS_WHILE");
  IElementType DEBUG = new SassScssTokenType("SASS_DEBUG");
  IElementType WARN = new SassScssTokenType("SASS_WARN");

  /**
   * Comparison and logic operators are created here; EQUALS instead reuses CSS_EQ.
   */
  IElementType EQQ = new SassScssTokenType("SASS_EQEQ");
  IElementType NEQ = new SassScssTokenType("SASS_NEQ");
  IElementType GE = new SassScssTokenType("SASS_GE");
  IElementType LE = new SassScssTokenType("SASS_LE");
  IElementType LESS_THAN = new SassScssTokenType("SASS_LT");
  IElementType AND = new SassScssTokenType("SASS_AND");
  IElementType OR = new SassScssTokenType("SASS_OR");
  IElementType NOT = new SassScssTokenType("SASS_NOT");
  IElementType ONLY = new SassScssTokenType("SASS_ONLY");

  // highlighting-only types: the highlighting lexers retype identifiers to these
  IElementType PROPERTY_NAME = new SassScssTokenType("SASS_PROPERTY_NAME");
  IElementType PROPERTY_VALUE = new SassScssTokenType("SASS_PROPERTY_VALUE");
  IElementType TAG_NAME = new SassScssTokenType("SASS_TAG_NAME");

  /**
   * The set SASSParserDefinition gives the builder as white space; EOL and INDENT being in it is
   * what hides them from getTokenType and lookAhead.
   */
  TokenSet WHITESPACE_TOKENS = TokenSet.create(WHITE_SPACE, EOL, INDENT);
  /**
   * Used both as the builder's comment set and by AbstractIndentParser when it walks back over a
   * line.
   */
  TokenSet COMMENTS = TokenSet.create(LOUD_COMMENT, SILENT_COMMENT);
  /** CSS_KEYWORD is in the set, so the SCSS highlighter can ask for the keyword colors by it. */
  TokenSet KEYWORDS = TokenSet.create(INCLUDE, FUNCTION_KEYWORD, RETURN, CONTENT, IF, ELSE_IF, ELSE, FOR, EACH, WHILE,
                                      DEBUG, WARN, AND, OR, NOT, ONLY, IMPORT, CssElementTypes.CSS_KEYWORD,
                                      CssElementTypes.CSS_ATKEYWORD, CssElementTypes.CSS_MEDIA_SYM,
                                      CssElementTypes.CSS_PAGE_SYM, CssElementTypes.CSS_FONTFACE_SYM,
                                      CssElementTypes.CSS_CHARSET_SYM, CssElementTypes.CSS_NAMESPACE_SYM,
                                      CssElementTypes.CSS_KEYFRAMES_SYM);

  /** The same type as CSS_BAD_CHARACTER. */
  IElementType BAD_CHARACTER = TokenType.BAD_CHARACTER;

  /**
   * Every token created here is of SCSSLanguage, so Sass and SCSS files share the same token
   * objects.
   */
  class SassScssTokenType extends IElementType {
    public SassScssTokenType(String debugName) {
      super(debugName, SCSSLanguage.INSTANCE);
    }
  }
}
