package com.intellij.psi.css.impl;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.xml.XmlTokenType;

/**
 * Token and node types of CSS. The lexer (CssLexer) makes the tokens, CssParser2 the nodes, and
 * CssTreeElementFactory maps each node type to its class. The style-sheet dialects reuse them.
 */
public interface CssElementTypes {
  // ---- tokens ----
  IElementType CSS_WHITE_SPACE = TokenType.WHITE_SPACE;
  IElementType CSS_BAD_CHARACTER = TokenType.BAD_CHARACTER;
  IElementType CSS_COMMENT = new CssElementType("CSS_COMMENT");
  IElementType CSS_IDENT = new CssElementType("CSS_IDENT");
  IElementType CSS_HASH = new CssElementType("CSS_HASH");
  IElementType CSS_NUMBER = new CssElementType("CSS_NUMBER");
  IElementType CSS_PERCENT = new CssElementType("CSS_PERCENT");
  IElementType CSS_STRING_TOKEN = new CssElementType("CSS_STRING_TOKEN");
  IElementType CSS_URI_START = new CssElementType("CSS_URI_START");
  IElementType CSS_URL = new CssElementType("CSS_URL");
  IElementType CSS_FUNCTION_TOKEN = new CssElementType("CSS_FUNCTION_TOKEN");
  IElementType CSS_IMPORTANT = new CssElementType("CSS_IMPORTANT");
  IElementType CSS_CDO = new CssElementType("CSS_CDO");
  IElementType CSS_CDC = new CssElementType("CSS_CDC");

  IElementType CSS_ATKEYWORD = new CssElementType("CSS_ATKEYWORD");
  IElementType CSS_IMPORT_SYM = new CssElementType("CSS_IMPORT_SYM");
  IElementType CSS_PAGE_SYM = new CssElementType("CSS_PAGE_SYM");
  IElementType CSS_MEDIA_SYM = new CssElementType("CSS_MEDIA_SYM");
  IElementType CSS_FONTFACE_SYM = new CssElementType("CSS_FONTFACE_SYM");
  IElementType CSS_CHARSET_SYM = new CssElementType("CSS_CHARSET_SYM");
  IElementType CSS_NAMESPACE_SYM = new CssElementType("CSS_NAMESPACE_SYM");
  IElementType CSS_KEYFRAMES_SYM = new CssElementType("CSS_KEYFRAMES_SYM");

  IElementType CSS_LBRACE = new CssElementType("CSS_LBRACE");
  IElementType CSS_RBRACE = new CssElementType("CSS_RBRACE");
  IElementType CSS_LPAREN = new CssElementType("CSS_LPAREN");
  IElementType CSS_RPAREN = new CssElementType("CSS_RPAREN");
  IElementType CSS_LBRACKET = new CssElementType("CSS_LBRACKET");
  IElementType CSS_RBRACKET = new CssElementType("CSS_RBRACKET");
  IElementType CSS_SEMICOLON = new CssElementType("CSS_SEMICOLON");
  IElementType CSS_COLON = new CssElementType("CSS_COLON");
  IElementType CSS_COMMA = new CssElementType("CSS_COMMA");
  IElementType CSS_PERIOD = new CssElementType("CSS_PERIOD");
  IElementType CSS_PLUS = new CssElementType("CSS_PLUS");
  IElementType CSS_MINUS = new CssElementType("CSS_MINUS");
  IElementType CSS_GT = new CssElementType("CSS_GT");
  IElementType CSS_TILDA = new CssElementType("CSS_TILDA");
  IElementType CSS_ASTERISK = new CssElementType("CSS_ASTERISK");
  IElementType CSS_SLASH = new CssElementType("CSS_SLASH");
  IElementType CSS_EQ = new CssElementType("CSS_EQ");
  IElementType CSS_PIPE = new CssElementType("CSS_PIPE");
  /** "~=" */
  IElementType CSS_INCLUDES = new CssElementType("CSS_INCLUDES");
  /** "|=" */
  IElementType CSS_DASHMATCH = new CssElementType("CSS_DASHMATCH");
  /** "^=" */
  IElementType CSS_BEGINS_WITH = new CssElementType("CSS_BEGINS_WITH");
  /** "$=" */
  IElementType CSS_ENDS_WITH = new CssElementType("CSS_ENDS_WITH");
  /** "*=" */
  IElementType CSS_CONTAINS = new CssElementType("CSS_CONTAINS");

  /** The token "expression" before '(' (an old script value), and the node around such a value or an An+B argument. */
  IElementType CSS_EXPRESSION = new CssElementType("CSS_EXPRESSION");

  /** A markup end tag start ends CSS embedded in markup. */
  IElementType XHTML_END_TAG_START = XmlTokenType.XML_END_TAG_START;

  // ---- highlighting-only token types (CssHighlighterLexer retypes tokens to these) ----
  IElementType CSS_TAG_NAME = new CssElementType("CSS_TAG_NAME");
  IElementType CSS_PROPERTY_NAME = new CssElementType("CSS_PROPERTY_NAME");
  IElementType CSS_PROPERTY_VALUE = new CssElementType("CSS_PROPERTY_VALUE");
  IElementType CSS_KEYWORD = new CssElementType("CSS_KEYWORD");
  IElementType CSS_COLOR = new CssElementType("CSS_COLOR");

  // ---- nodes ----
  IFileElementType CSS_FILE = new IFileElementType(CSSLanguage.INSTANCE);
  /** Parsed lazily, with the parser of the file's language (so the dialects get their own). */
  IElementType CSS_STYLESHEET = new CssLazyElementType("CSS_STYLESHEET");
  /** Parsed lazily like CSS_STYLESHEET. */
  IElementType CSS_DECLARATION_BLOCK = new CssLazyElementType("CSS_DECLARATION_BLOCK");

  IElementType CSS_RULESET_LIST = new CssElementType("CSS_RULESET_LIST");
  IElementType CSS_RULESET = new CssElementType("CSS_RULESET");
  IElementType CSS_SELECTOR_LIST = new CssElementType("CSS_SELECTOR_LIST");
  IElementType CSS_SELECTOR = new CssElementType("CSS_SELECTOR");
  IElementType CSS_SIMPLE_SELECTOR = new CssElementType("CSS_SIMPLE_SELECTOR");
  IElementType CSS_SELECTOR_SUFFIX_LIST = new CssElementType("CSS_SELECTOR_SUFFIX_LIST");
  IElementType CSS_CLASS = new CssElementType("CSS_CLASS");
  IElementType CSS_ID_SELECTOR = new CssElementType("CSS_ID_SELECTOR");
  IElementType CSS_ATTRIBUTE = new CssElementType("CSS_ATTRIBUTE");
  IElementType CSS_ATTRIBUTE_RSIDE = new CssElementType("CSS_ATTRIBUTE_RSIDE");
  IElementType CSS_PSEUDO_CLASS = new CssElementType("CSS_PSEUDO_CLASS");
  IElementType CSS_PSEUDO_ELEMENT = new CssElementType("CSS_PSEUDO_ELEMENT");
  IElementType CSS_DECLARATION = new CssElementType("CSS_DECLARATION");
  IElementType CSS_TERM_LIST = new CssElementType("CSS_TERM_LIST");
  IElementType CSS_TERM = new CssElementType("CSS_TERM");
  IElementType CSS_NUMBER_TERM = new CssElementType("CSS_NUMBER_TERM");
  IElementType CSS_FUNCTION = new CssElementType("CSS_FUNCTION");
  IElementType CSS_URI = new CssElementType("CSS_URI");
  IElementType CSS_STRING = new CssElementType("CSS_STRING");
  IElementType CSS_IMPORT_LIST = new CssElementType("CSS_IMPORT_LIST");
  IElementType CSS_IMPORT = new CssElementType("CSS_IMPORT");
  IElementType CSS_MEDIUM_LIST = new CssElementType("CSS_MEDIUM_LIST");
  IElementType CSS_MEDIA = new CssElementType("CSS_MEDIA");
  IElementType CSS_MEDIA_QUERY = new CssElementType("CSS_MEDIA_QUERY");
  IElementType CSS_MEDIA_EXPRESSION_LIST = new CssElementType("CSS_MEDIA_EXPRESSION_LIST");
  IElementType CSS_MEDIA_EXPRESSION = new CssElementType("CSS_MEDIA_EXPRESSION");
  IElementType CSS_NAMESPACE_LIST = new CssElementType("CSS_NAMESPACE_LIST");
  IElementType CSS_NAMESPACE = new CssElementType("CSS_NAMESPACE");
  IElementType CSS_CHARSET = new CssElementType("CSS_CHARSET");
  IElementType CSS_PAGE = new CssElementType("CSS_PAGE");
  IElementType CSS_PSEUDO_PAGE = new CssElementType("CSS_PSEUDO_PAGE");
  IElementType CSS_FONTFACE = new CssElementType("CSS_FONTFACE");
  IElementType CSS_KEYFRAMES_RULE = new CssElementType("CSS_KEYFRAMES_RULE");
  IElementType CSS_KEYFRAMES_SELECTOR = new CssElementType("CSS_KEYFRAMES_SELECTOR");
  IElementType CSS_BAD_AT_RULE = new CssElementType("CSS_BAD_AT_RULE");
  IElementType CSS_BLOCK = new CssElementType("CSS_BLOCK");

  // ---- sets ----
  TokenSet WHITESPACES = TokenSet.create(CSS_WHITE_SPACE);
  TokenSet COMMENTS = TokenSet.create(CSS_COMMENT);
  TokenSet STRINGS = TokenSet.create(CSS_STRING_TOKEN);
}
