/*
 * Declares, as interface constants, the token types shared by the SQL lexers and parsers; these
 * constants are implicitly public static final. Fixed-text tokens are looked up in the registry by
 * their text, while lexical classes and a few special operators are built with new. Several
 * constants are aliases assigned from others, so they are the same object, and an identity check
 * cannot tell them apart.
 */
package com.intellij.sql.psi;

import com.intellij.psi.TokenType;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The token types every SQL lexer produces: the SQL-92 reserved words (inherited), punctuation and
 * operators (shared with the dialects' generated types through the registry, by their text), and
 * the lexical classes (identifiers, literals, comments) that carry no fixed text.
 */
public interface SqlTokens extends Sql92ReservedKeywords, TokenType {
  /**
   * Lexical classes with no fixed text, each a fresh token type named after its constant for
   * debugging.
   */
  SqlTokenType SQL_IDENT = new SqlTokenType("SQL_IDENT");
  SqlTokenType SQL_IDENT_DELIMITED = new SqlTokenType("SQL_IDENT_DELIMITED");
  SqlTokenType SQL_STRING_TOKEN = new SqlTokenType("SQL_STRING_TOKEN");
  SqlTokenType SQL_CUSTOM_QUOTED_STRING_TOKEN = new SqlTokenType("SQL_CUSTOM_QUOTED_STRING_TOKEN");
  SqlTokenType SQL_INTEGER_TOKEN = new SqlTokenType("SQL_INTEGER_TOKEN");
  SqlTokenType SQL_FLOAT_TOKEN = new SqlTokenType("SQL_FLOAT_TOKEN");
  SqlTokenType SQL_LINE_COMMENT = new SqlTokenType("SQL_LINE_COMMENT");
  SqlTokenType SQL_BLOCK_COMMENT = new SqlTokenType("SQL_BLOCK_COMMENT");
  /** An unterminated string, delimited identifier or block comment. */
  SqlTokenType SQL_UNCLOSED_TOKEN = new SqlTokenType("SQL_UNCLOSED_TOKEN");
  SqlTokenType SQL_UNDERSCORE = new SqlTokenType("SQL_UNDERSCORE");
  SqlTokenType SQL_CUSTOM_LQUOTE = new SqlTokenType("SQL_CUSTOM_LQUOTE");
  SqlTokenType SQL_CUSTOM_RQUOTE = new SqlTokenType("SQL_CUSTOM_RQUOTE");
  SqlTokenType SQL_CUSTOM_PARAM_LQUOTE = new SqlTokenType("SQL_CUSTOM_PARAM_LQUOTE");
  SqlTokenType SQL_CUSTOM_PARAM_RQUOTE = new SqlTokenType("SQL_CUSTOM_PARAM_RQUOTE");
  /**
   * Not a new type: this is the platform's shared white-space type, so platform code that looks
   * for WHITE_SPACE treats SQL white space as such.
   */
  com.intellij.psi.tree.IElementType SQL_WHITE_SPACE = WHITE_SPACE;

  /**
   * Punctuation is looked up by its exact text; "." for SQL_PERIOD and ".." for SQL_OP_RANGE are
   * separate text keys.
   */
  SqlTokenType SQL_COMMA = SqlTokenRegistry.getType(",");
  SqlTokenType SQL_SEMICOLON = SqlTokenRegistry.getType(";");
  SqlTokenType SQL_PERIOD = SqlTokenRegistry.getType(".");
  SqlTokenType SQL_COLON = SqlTokenRegistry.getType(":");
  SqlTokenType SQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  SqlTokenType SQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  SqlTokenType SQL_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  SqlTokenType SQL_RIGHT_BRACKET = SqlTokenRegistry.getType("]");
  SqlTokenType SQL_LEFT_BRACE = SqlTokenRegistry.getType("{");
  SqlTokenType SQL_RIGHT_BRACE = SqlTokenRegistry.getType("}");
  SqlTokenType SQL_QUESTION_MARK = SqlTokenRegistry.getType("?");
  SqlTokenType SQL_AT_SIGN = SqlTokenRegistry.getType("@");
  SqlTokenType SQL_DOLLAR = SqlTokenRegistry.getType("$");

  SqlTokenType SQL_OP_PLUS = SqlTokenRegistry.getType("+");
  SqlTokenType SQL_OP_MINUS = SqlTokenRegistry.getType("-");
  SqlTokenType SQL_OP_MUL = SqlTokenRegistry.getType("*");
  SqlTokenType SQL_OP_DIV = SqlTokenRegistry.getType("/");
  SqlTokenType SQL_OP_MODULO = SqlTokenRegistry.getType("%");
  SqlTokenType SQL_OP_EQ = SqlTokenRegistry.getType("=");
  /**
   * Looked up under its own text key "==", not under "=".
   */
  SqlTokenType SQL_OP_EQEQ = SqlTokenRegistry.getType("==");
  SqlTokenType SQL_OP_NEQ = SqlTokenRegistry.getType("<>");
  SqlTokenType SQL_OP_NEQ2 = SqlTokenRegistry.getType("!=");
  SqlTokenType SQL_OP_NEQ3 = SqlTokenRegistry.getType("^=");
  /** The not-equal operators written with white space between their characters ("< >", "! =", "^ ="). */
  SqlTokenType SQL_OP_NEQ_WS = new SqlTokenType("SQL_OP_NEQ_WS");
  /**
   * Built with new, like SQL_OP_NEQ_WS, so each is a fresh object apart from the types that
   * SQL_OP_NEQ, SQL_OP_NEQ2 and SQL_OP_NEQ3 hold.
   */
  SqlTokenType SQL_OP_NEQ2_WS = new SqlTokenType("SQL_OP_NEQ2_WS");
  SqlTokenType SQL_OP_NEQ3_WS = new SqlTokenType("SQL_OP_NEQ3_WS");
  SqlTokenType SQL_OP_LT = SqlTokenRegistry.getType("<");
  SqlTokenType SQL_OP_LE = SqlTokenRegistry.getType("<=");
  SqlTokenType SQL_OP_GT = SqlTokenRegistry.getType(">");
  SqlTokenType SQL_OP_GE = SqlTokenRegistry.getType(">=");
  /**
   * "!<" and "!>" are text keys of their own, not SQL_OP_NOT2 followed by SQL_OP_LT or SQL_OP_GT.
   */
  SqlTokenType SQL_OP_NOT_LT = SqlTokenRegistry.getType("!<");
  SqlTokenType SQL_OP_NOT_GT = SqlTokenRegistry.getType("!>");
  SqlTokenType SQL_OP_NULLSAFE_EQ = SqlTokenRegistry.getType("<=>");
  SqlTokenType SQL_OP_CONCAT = SqlTokenRegistry.getType("||");
  SqlTokenType SQL_OP_ASSIGN = SqlTokenRegistry.getType(":=");
  SqlTokenType SQL_OP_RANGE = SqlTokenRegistry.getType("..");
  SqlTokenType SQL_OP_NOT2 = SqlTokenRegistry.getType("!");
  SqlTokenType SQL_OP_INVERT = SqlTokenRegistry.getType("~");
  /**
   * An alias, not a new type: the same object as SQL_OP_INVERT, so it must be declared after it,
   * since an interface field initializer cannot read a later field by simple name.
   */
  SqlTokenType SQL_OP_BITWISE_NOT = SQL_OP_INVERT;
  SqlTokenType SQL_OP_BITWISE_AND = SqlTokenRegistry.getType("&");
  SqlTokenType SQL_OP_BITWISE_OR = SqlTokenRegistry.getType("|");
  SqlTokenType SQL_OP_BITWISE_XOR = SqlTokenRegistry.getType("^");
  SqlTokenType SQL_OP_LEFT_SHIFT = SqlTokenRegistry.getType("<<");
  SqlTokenType SQL_OP_RIGHT_SHIFT = SqlTokenRegistry.getType(">>");
  SqlTokenType SQL_OP_LOGICAL_AND = SqlTokenRegistry.getType("&&");
  /** "||" read as OR (MySQL); the lexer gives SQL_OP_CONCAT and the dialect's parser decides. */
  SqlTokenType SQL_OP_LOGICAL_OR = new SqlTokenType("SQL_OP_LOGICAL_OR");
  SqlTokenType SQL_OP_PLUS_EQ = SqlTokenRegistry.getType("+=");
  SqlTokenType SQL_OP_MINUS_EQ = SqlTokenRegistry.getType("-=");
  SqlTokenType SQL_OP_MUL_EQ = SqlTokenRegistry.getType("*=");
  SqlTokenType SQL_OP_DIV_EQ = SqlTokenRegistry.getType("/=");
  SqlTokenType SQL_OP_MODULO_EQ = SqlTokenRegistry.getType("%=");
  SqlTokenType SQL_OP_BITWISE_AND_EQ = SqlTokenRegistry.getType("&=");
  SqlTokenType SQL_OP_BITWISE_OR_EQ = SqlTokenRegistry.getType("|=");
  /** "^=" as compound assignment (Transact-SQL); the lexer gives SQL_OP_NEQ3. */
  SqlTokenType SQL_OP_BITWISE_XOR_EQ = new SqlTokenType("SQL_OP_BITWISE_XOR_EQ");

  /**
   * PostgreSQL operator types; several below are aliases of generic types with the same text, so
   * PG_OP_REGEXP_LIKE, PG_OP_BITWISE_NOT and SQL_OP_BITWISE_NOT are all one object for "~".
   */
  SqlTokenType PG_OP_TYPE_CAST = SqlTokenRegistry.getType("::");
  SqlTokenType PG_OP_ABS = SQL_AT_SIGN;
  SqlTokenType PG_OP_BITWISE_NOT = SQL_OP_INVERT;
  SqlTokenType PG_OP_BITWISE_XOR = SqlTokenRegistry.getType("#");
  /**
   * The same object as SQL_OP_BITWISE_XOR, the "^" entry; which meaning applies is left to the
   * code that reads the tokens.
   */
  SqlTokenType PG_OP_EXP = SQL_OP_BITWISE_XOR;
  /**
   * "|/" and "||/" are their own text keys, apart from "|" and "||".
   */
  SqlTokenType PG_OP_SQRT = SqlTokenRegistry.getType("|/");
  SqlTokenType PG_OP_CBRT = SqlTokenRegistry.getType("||/");
  SqlTokenType PG_OP_CONTAINS = SqlTokenRegistry.getType("@>");
  SqlTokenType PG_OP_CONTAINED = SqlTokenRegistry.getType("<@");
  /**
   * Aliases of "&&" and "!", that is, of SQL_OP_LOGICAL_AND and SQL_OP_NOT2.
   */
  SqlTokenType PG_OP_OVERLAP = SQL_OP_LOGICAL_AND;
  SqlTokenType PG_OP_FACTORIAL = SQL_OP_NOT2;
  /**
   * "!!" is its own text key, not two SQL_OP_NOT2 tokens.
   */
  SqlTokenType PG_OP_FACTORIAL2 = SqlTokenRegistry.getType("!!");
  SqlTokenType PG_OP_REGEXP_LIKE = SQL_OP_INVERT;
  SqlTokenType PG_OP_REGEXP_ILIKE = SqlTokenRegistry.getType("~*");
  /** Any other operator made of PostgreSQL operator characters. */
  SqlTokenType PG_OP_CUSTOM = SqlTokenRegistry.getType("<operator>");

  /**
   * Oracle operator types, all looked up in the registry by text; "(+)" is one key even though it
   * contains parentheses.
   */
  SqlTokenType ORA_POWER = SqlTokenRegistry.getType("**");
  SqlTokenType ORA_OP_JOIN = SqlTokenRegistry.getType("(+)");
  /**
   * "=>" is a different key from SQL_OP_GE's ">=", which has the characters reversed.
   */
  SqlTokenType ORA_OP_NAMED_PARAM_BINDING = SqlTokenRegistry.getType("=>");
}
