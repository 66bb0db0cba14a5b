/*
 * Holds token types and groups in an interface that the lexer implements, so the lexer uses every
 * constant unqualified. The sets are built once, when the interface is initialized.
 */
package com.intellij.lang.puppet.lexer;

import com.intellij.lang.puppet.PuppetElementType;
import com.intellij.lang.puppet.PuppetLanguage;
import com.intellij.lang.puppet.PuppetTokenTypes;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The file element type, the token types the lexer adds to PuppetTokenTypes, and the token groups
 * that the highlighter and the parser share.
 */
public interface PuppetTokenTypeSets extends PuppetTokenTypes {

  IFileElementType PUPPET_FILE = new IFileElementType("PUPPET_FILE", PuppetLanguage.INSTANCE);

  /**
   * These are the platform's shared types, not new Puppet types, so tokens the lexer emits with
   * them equal TokenType.BAD_CHARACTER and TokenType.WHITE_SPACE.
   */
  IElementType BAD_CHARACTER = TokenType.BAD_CHARACTER;
  IElementType WHITE_SPACE = TokenType.WHITE_SPACE;

  /**
   * A whole regular expression literal, slashes included, as in {@code node /^web\d+$/}.
   */
  IElementType REGEX_LITERAL = new PuppetElementType("REGEX_LITERAL");

  /**
   * The lexer builds its keyword map from this set, so a keyword added here is recognised only if
   * its debug name equals its source text.
   */
  TokenSet KEYWORDS = TokenSet.create(AND, CASE, CLASS, DEFAULT, DEFINE, ELSE, ELSIF, FALSE, IF, IMPORT, IN, INHERITS, NODE, OR,
                                      TRUE, UNDEF, UNLESS);

  /**
   * Holds the quotes and plain text of a string but not escapes or variables; DQ_STRING_PARTS
   * groups those with the plain text.
   */
  TokenSet DQ_STRINGS = TokenSet.create(OPEN_QUOTE, CLOSING_QUOTE, REGULAR_STRING_PART, DOUBLE_QUOTED_STRING, STRING);

  TokenSet DIGITS = TokenSet.create(INTEGER_LITERAL_WITHOUTQ, FLOAT_LITERAL, DIGIT);

  TokenSet REGEX = TokenSet.create(REGEX_LITERAL);

  TokenSet VARIABLE_INTERPOLATION = TokenSet.create(INTERPOLATED_VARIABLE_PART);

  TokenSet VARIABLE_INTERPOLATION_TAGS = TokenSet.create(VAR_INTERPOLATION_START, VAR_INTERPOLATION_END);

  /**
   * Relationship arrows between resources.
   */
  TokenSet EDGES = TokenSet.create(IN_EDGE, IN_EDGE_SUB, OUT_EDGE, OUT_EDGE_SUB);

  /**
   * Brackets, braces, parentheses, commas, semicolons and dots are left out; they have their own
   * highlight keys.
   */
  TokenSet OPERATORS = TokenSet.orSet(EDGES, TokenSet.create(
    EQUALS, LESSEQUAL, FARROW, PARROW, APPENDS, ISEQUAL, NOTEQUAL, COLON, AT, ATAT, LCOLLECT, LLCOLLECT, RCOLLECT, RRCOLLECT, NOT,
    GREATERTHAN, GREATEREQUAL, LESSTHAN, LSHIFT, RSHIFT, PLUS, MINUS, TIMES, DIV, UP, MATCH, NOMATCH, QMARK, DOLLAR,
    NAMESPACE_SEPARATOR));

  /**
   * Type names of resource references; the name hides the RESOURCE_REFERENCE node type, which the
   * parser reaches through PuppetTokenTypes.
   */
  TokenSet RESOURCE_REFERENCE = TokenSet.create(CAPITALIZED_NAME);

  /**
   * Tokens that make up a double-quoted string between its quotes.
   */
  TokenSet DQ_STRING_PARTS = TokenSet.create(REGULAR_STRING_PART, ESCAPE_SEQUENCE, VARIABLE, VAR_INTERPOLATION_START,
                                             INTERPOLATED_VARIABLE_PART, VAR_INTERPOLATION_END);
}
