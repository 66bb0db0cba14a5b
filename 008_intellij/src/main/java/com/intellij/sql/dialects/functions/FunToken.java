/*
 * Defines the element types that FunctionLexer gives to function prototype text. The punctuation
 * types are named by their own characters, and the rest carry a FUN_ prefix. Every constant is
 * created with a null language and is a distinct instance, so tokens are told apart by identity.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.psi.tree.IElementType;

/** The tokens of a function prototype in a dialect's functions.xml, e.g. {@code (expr: any [, count: integer]): string}. */
public class FunToken {
  public static final IElementType WHITE_SPACE = new IElementType("FUN_WHITE_SPACE", null);
  public static final IElementType COMMENT = new IElementType("FUN_COMMENT", null);
  public static final IElementType IDENT = new IElementType("FUN_IDENT", null);
  public static final IElementType SYNTAX = new IElementType("FUN_SYNTAX", null);
  public static final IElementType LEFT_PAREN = new IElementType("(", null);
  public static final IElementType RIGHT_PAREN = new IElementType(")", null);
  public static final IElementType LEFT_BRACKET = new IElementType("[", null);
  public static final IElementType RIGHT_BRACKET = new IElementType("]", null);
  public static final IElementType LEFT_BRACE = new IElementType("{", null);
  public static final IElementType RIGHT_BRACE = new IElementType("}", null);
  public static final IElementType COMMA = new IElementType(",", null);
  public static final IElementType COLON = new IElementType(":", null);
  public static final IElementType BAR = new IElementType("|", null);
  public static final IElementType SLASH = new IElementType("/", null);
  public static final IElementType ELLIPSIS = new IElementType("...", null);
}
