/*
 * Lists the token types shared by the RDoc parser definition and highlighter, each a single
 * RDocElementType instance. Because interface fields are implicitly public static final, each
 * token type is one shared object compared by identity, and RDocSyntaxHighlighter implements this
 * interface only to refer to these constants without qualifying them.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public interface RDocTokenTypes {
  IElementType RESWORD = new RDocElementType("resword");
  IElementType RULE = new RDocElementType("rule");

  IElementType DIRECTIVE = new RDocElementType("directive");
  IElementType BOLD = new RDocElementType("bold");
  IElementType ITALIC = new RDocElementType("italic");
  IElementType TYPE_WRITER = new RDocElementType("type_writer");
  IElementType HEADINGS = new RDocElementType("headings");
  IElementType URL = new RDocElementType("url");
  IElementType EMAIL = new RDocElementType("email");
  IElementType CHARACTER = new RDocElementType("character");
  IElementType SYMBOL = new RDocElementType("symbol");
  IElementType LIST = new RDocElementType("list");
  IElementType TYPE = new RDocElementType("type");

  IElementType PARAM_NAME = new RDocElementType("parameter name");

  /**
   * The tag tokens are labelled with their literal text, while the highlighter maps both of them
   * to the keyword color.
   */
  IElementType RETURN = new RDocElementType("@return");
  IElementType PARAM = new RDocElementType("@param");

  IElementType LBRACKET = new RDocElementType("[");
  IElementType RBRACKET = new RDocElementType("]");
  IElementType LPAREN = new RDocElementType("(");
  IElementType RPAREN = new RDocElementType(")");
  IElementType LT = new RDocElementType("<");
  IElementType GT = new RDocElementType(">");
  IElementType COLON2 = new RDocElementType("::");
  IElementType COMMA = new RDocElementType(",");
  IElementType MESSAGE = new RDocElementType("message");

  /**
   * EOL and WHITESPACE form the whitespace set of RDocParserDefinition.
   */
  IElementType EOL = new RDocElementType("eol");
  IElementType WHITESPACE = new RDocElementType("whitespace");

  IElementType HASH = new RDocElementType("#");

  IElementType DELIMITER = new RDocElementType("delimiter");
  IElementType CID = new RDocElementType("cid");
  IElementType INTEGER = new RDocElementType("integer");
  IElementType FLOAT = new RDocElementType("float");
  IElementType STRING = new RDocElementType("string");
  IElementType VAR = new RDocElementType("var");
  IElementType GVAR = new RDocElementType("gvar");
  IElementType LINE_COMMENT = new RDocElementType("line comment");

  /**
   * ALL_TYPES does not build its own set; it reuses the set held by RDocElementType.
   */
  TokenSet ALL_TYPES = RDocElementType.ALL;
}
