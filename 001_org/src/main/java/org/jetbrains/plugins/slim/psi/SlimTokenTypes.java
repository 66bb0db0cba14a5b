/*
 * Token types shared by the Slim lexer and parser. Most are plain SlimElementType instances. Tag
 * names reuse the XML name token directly, and the pseudo-tag tokens wrap XML tokens so they
 * become real XML leaves in the tree. The Slim-in-Ruby injection type is a separate
 * SlimOuterElementType.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.xml.XmlTokenType;

public interface SlimTokenTypes {

  IElementType CODE_COMMENT = new SlimElementType("Code comment");
  IElementType HTML_COMMENT = new SlimElementType("Html comment");
  IElementType CONDITIONAL_COMMENT = new SlimElementType("Conditional comment");

  /**
   * INDENT and EOL are the two tokens SlimParser gives IndentationParser to find where blocks
   * begin and end.
   */
  IElementType INDENT = new SlimElementType("Indent");

  IElementType WHITESPACE = new SlimElementType("Whitespace");
  IElementType EOL = new SlimElementType("End of line");

  IElementType DOCTYPE_KWD = new SlimElementType("Doctype keyword");
  IElementType DOCTYPE = new SlimElementType("Doctype");

  /**
   * Not a Slim type: tag names are lexed straight as the XML name token.
   */
  IElementType TAG = XmlTokenType.XML_NAME;
  /**
   * Pseudo-tag tokens use an empty default text, so a leaf made without text becomes an empty XML
   * token.
   */
  IElementType PSEUDO_TAG_NAME = new SlimWrapperTokenType(XmlTokenType.XML_NAME, "");
  IElementType PSEUDO_TAG_START = new SlimWrapperTokenType(XmlTokenType.XML_START_TAG_START, "");
  IElementType ID_START = new SlimElementType("Id start (#)");
  IElementType CLASS_START = new SlimElementType("Class start (.)");

  IElementType CLASS = new SlimElementType("Class");
  IElementType ID = new SlimElementType("ID");

  IElementType ESCAPED_CALL = new SlimElementType("Escaped call");
  IElementType UNESCAPED_CALL = new SlimElementType("Unescaped call");
  IElementType CONTROL_CODE_START = new SlimElementType("Control code start");
  IElementType STATIC_CONTENT_START = new SlimElementType("Start of static content");
  IElementType STATIC_CONTENT = new SlimElementType("Static content");

  /**
   * All four interpolation markers are accepted inside quoted attribute values by the string
   * parser.
   */
  IElementType INTERPOLATION_START = new SlimElementType("Start of interpolation");
  IElementType INTERPOLATION_END = new SlimElementType("End of interpolation");
  IElementType UNESCAPED_INTERPOLATION_START = new SlimElementType("Start of un-escaped interpolation");
  IElementType UNESCAPED_INTERPOLATION_END = new SlimElementType("End of un-escaped interpolation");

  IElementType ATTR_NAME = new SlimElementType("Attribute name");

  /**
   * EQUALS, OPEN_BRACE and CLOSE_BRACE drive attribute parsing: '=' introduces a value, braces
   * wrap a code value, and a closing brace after a name marks a valueless attribute.
   */
  IElementType EQUALS = new SlimElementType("=");
  IElementType OPEN_BRACE = new SlimElementType("Opening brace");
  IElementType CLOSE_BRACE = new SlimElementType("Closing brace");

  IElementType SINGLE_QUOTE = new SlimElementType("Single quote");
  IElementType DOUBLE_QUOTE = new SlimElementType("Double quote");
  IElementType STRING_LITERAL = new SlimElementType("String literal");

  IElementType FILTER = new SlimElementType("Filter");
  IElementType FILTER_CONTENT = new SlimElementType("Filter's content");

  IElementType BAD_CHARACTER = new SlimElementType("Bad character");
  IElementType COLON = new SlimElementType("\":\"");
  IElementType SPLAT_SHORTCUT = new SlimElementType("Splat shortcut");

  /**
   * Ruby code can stand alone as an attribute value, sit inside braces, or appear inside a quoted
   * string.
   */
  IElementType RUBY_CODE = new SlimElementType("Ruby code");
  IElementType SLIM_INJECTION_IN_RUBY = new SlimOuterElementType("Slim injection in ruby");


  /**
   * Only code comments are in this set; HTML and conditional comments are not.
   */
  TokenSet COMMENTS = TokenSet.create(CODE_COMMENT);
}
