/*
 * Token types produced by the HAML lexer, all in HAMLLanguage. HAMLRubyLexer reads them for the
 * Ruby view. RUBY_CODE is the text it splits into Ruby tokens. EOL, OUTPUT_START,
 * CONTROL_CODE_START and INTERPOLATION_START become Ruby line ends, and the HAML between the Ruby
 * pieces becomes HAML_INJECTION_IN_RUBY.
 */
package org.jetbrains.plugins.haml.psi;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.haml.HAMLLanguage;

/** Token types of the HAML lexer. */
public interface HAMLTokenTypes {
  /** Leading white space of a line (never empty). */
  IElementType INDENT = new IElementType("Indent", HAMLLanguage.INSTANCE);
  /**
   * A line break; in the Ruby view it ends the statement of that line's code.
   */
  IElementType EOL = new IElementType("End of line", HAMLLanguage.INSTANCE);
  IElementType WHITESPACE = new IElementType("Whitespace", HAMLLanguage.INSTANCE);

  IElementType DOCTYPE = new IElementType("Doctype", HAMLLanguage.INSTANCE);
  /**
   * The '%name' of a tag with the '%' included, as in '%li'; HAMLTagImpl drops that first
   * character to get the name.
   */
  IElementType TAG = new IElementType("Tag", HAMLLanguage.INSTANCE);
  /** '.' before a class name. */
  IElementType CLASS_START = new IElementType("Class start", HAMLLanguage.INSTANCE);
  /**
   * The class name that follows CLASS_START; HAMLClassOrIdImpl names its attribute class only when
   * CLASS_START comes first.
   */
  IElementType CLASS = new IElementType("Class", HAMLLanguage.INSTANCE);
  /** '#' before an id. */
  IElementType ID_START = new IElementType("ID start", HAMLLanguage.INSTANCE);
  IElementType ID = new IElementType("ID", HAMLLanguage.INSTANCE);
  /** '(...)' html style attributes. */
  IElementType HTML_ATTRIBUTES = new IElementType("Html attributes", HAMLLanguage.INSTANCE);
  /** '/' closing a self-closed tag, '<' and '>' white space removal marks. */
  IElementType TAG_MODIFIER = new IElementType("Tag modifier", HAMLLanguage.INSTANCE);

  /** '-' of control code. */
  IElementType CONTROL_CODE_START = new IElementType("Control code start", HAMLLanguage.INSTANCE);
  /** '=', '!=', '&=' or '~' of Ruby output. */
  IElementType OUTPUT_START = new IElementType("Output start", HAMLLanguage.INSTANCE);
  /**
   * Also a Ruby statement end in the Ruby view, so interpolated code does not run on from the code
   * before it.
   */
  IElementType INTERPOLATION_START = new IElementType("Start of interpolation", HAMLLanguage.INSTANCE);
  IElementType INTERPOLATION_END = new IElementType("End of interpolation", HAMLLanguage.INSTANCE);

  IElementType TEXT = new IElementType("Text", HAMLLanguage.INSTANCE);
  IElementType HAML_COMMENT = new IElementType("Haml comment", HAMLLanguage.INSTANCE);
  IElementType HTML_COMMENT = new IElementType("Html comment", HAMLLanguage.INSTANCE);
  IElementType FILTER = new IElementType("Filter", HAMLLanguage.INSTANCE);
  IElementType FILTER_CONTENT = new IElementType("Filter's content", HAMLLanguage.INSTANCE);

  /**
   * Ruby source inside HAML; the Ruby view's lexer is told that this type carries the text to lex
   * as Ruby.
   */
  IElementType RUBY_CODE = new IElementType("Ruby code", HAMLLanguage.INSTANCE);
  /** What the Ruby view of a HAML file sees of the HAML around the Ruby code. */
  IElementType HAML_INJECTION_IN_RUBY = new IElementType("HAML injection in ruby", HAMLLanguage.INSTANCE);
}
