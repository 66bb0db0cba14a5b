/*
 * Declares the element types the ERb lexer emits for the template tree and the sets that group
 * them. All of them belong to ERbLanguage.RHTML, so even RUBY_CODE and OUTER_ELEMENT carry the
 * template language, not Ruby.
 */
package org.jetbrains.plugins.ruby.erb.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.ruby.erb.ERbLanguage;

/** The tokens of ERb templates: the tag delimiters (<% %>, <%= %>, <%== %>, <%# %>), the comment text and "-%>". */
public interface ERbTokenTypes {
  /**
   * There are four start tokens but only three end tokens, so the raw-expression tag (<%==) has no
   * end type of its own and closes with one of the shared ends.
   */
  IElementType ERB_SCRIPTLET_START = new IElementType("ERB_SCRIPTLET_START", ERbLanguage.RHTML);
  IElementType ERB_EXPRESSION_START = new IElementType("ERB_EXPRESSION_START", ERbLanguage.RHTML);
  IElementType ERB_RAW_EXPRESSION_START = new IElementType("ERB_RAW_EXPRESSION_START", ERbLanguage.RHTML);
  IElementType ERB_COMMENT_START = new IElementType("ERB_COMMENT_START", ERbLanguage.RHTML);
  IElementType ERB_SCRIPTLET_END = new IElementType("ERB_SCRIPTLET_END", ERbLanguage.RHTML);
  IElementType ERB_EXPRESSION_END = new IElementType("ERB_EXPRESSION_END", ERbLanguage.RHTML);
  IElementType ERB_COMMENT_END = new IElementType("ERB_COMMENT_END", ERbLanguage.RHTML);
  IElementType ERB_COMMENT = new IElementType("ERB_COMMENT", ERbLanguage.RHTML);
  /** The "-" of "-%>", which drops the line break after the tag. */
  IElementType OMIT_NEW_LINE = new IElementType("OMIT_NEW_LINE", ERbLanguage.RHTML);
  /** The template's own text around the tags (mostly HTML). */
  IElementType TEMPLATE_TEXT = new IElementType("TEMPLATE_TEXT", ERbLanguage.RHTML);
  /** The Ruby code of a tag, as one token of the template; the Ruby view lexes it as Ruby. */
  IElementType RUBY_CODE = new IElementType("RUBY_CODE", ERbLanguage.RHTML);
  /** In the Ruby view: the template text and tag delimiters between two pieces of Ruby code; it ends a statement. */
  IElementType OUTER_ELEMENT = new IElementType("ERB_OUTER_ELEMENT", ERbLanguage.RHTML);

  /**
   * These sets let code test for any tag kind: any opening delimiter, any closing delimiter, or
   * any token of a comment tag. OMIT_NEW_LINE is in none of them.
   */
  TokenSet RHTML_SEPARATORS_STARTS = TokenSet.create(ERB_SCRIPTLET_START, ERB_EXPRESSION_START, ERB_RAW_EXPRESSION_START, ERB_COMMENT_START);
  TokenSet RHTML_SEPARATORS_ENDS = TokenSet.create(ERB_SCRIPTLET_END, ERB_EXPRESSION_END, ERB_COMMENT_END);
  TokenSet RHTML_ALL_COMMENT_TOKENS = TokenSet.create(ERB_COMMENT_START, ERB_COMMENT, ERB_COMMENT_END);
}
