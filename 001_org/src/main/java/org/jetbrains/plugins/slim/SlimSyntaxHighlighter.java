/*
 * Colors Slim source by running a new Slim lexer and looking up each token type in a fixed map of
 * SlimHighlighter keys. The map is filled once in the static initializer and only read afterward.
 * Several token types share a key, such as the start and end markers of escaped and unescaped
 * interpolation, or all three comment kinds.
 */
package org.jetbrains.plugins.slim;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.slim.lexer.SlimLexer;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

public final class SlimSyntaxHighlighter extends SyntaxHighlighterBase implements SlimTokenTypes {

  /**
   * Maps a token type to its color key. It is written only during class initialization.
   */
  private static final Map<IElementType, TextAttributesKey> ATTRIBUTES = new HashMap<IElementType, TextAttributesKey>();

  static {
    ATTRIBUTES.put(TAG, SlimHighlighter.TAG);
    ATTRIBUTES.put(CLASS, SlimHighlighter.CLASS);
    // The class and id start markers take the same color as the names they introduce.
    ATTRIBUTES.put(CLASS_START, SlimHighlighter.CLASS);
    ATTRIBUTES.put(ID, SlimHighlighter.ID);
    ATTRIBUTES.put(ID_START, SlimHighlighter.ID);
    ATTRIBUTES.put(CODE_COMMENT, SlimHighlighter.COMMENT);
    ATTRIBUTES.put(HTML_COMMENT, SlimHighlighter.COMMENT);
    ATTRIBUTES.put(CONDITIONAL_COMMENT, SlimHighlighter.COMMENT);
    ATTRIBUTES.put(DOCTYPE_KWD, SlimHighlighter.DOCTYPE_KWD);
    ATTRIBUTES.put(INTERPOLATION_START, SlimHighlighter.INTERPOLATION);
    ATTRIBUTES.put(INTERPOLATION_END, SlimHighlighter.INTERPOLATION);
    ATTRIBUTES.put(UNESCAPED_INTERPOLATION_START, SlimHighlighter.INTERPOLATION);
    ATTRIBUTES.put(UNESCAPED_INTERPOLATION_END, SlimHighlighter.INTERPOLATION);
    ATTRIBUTES.put(STATIC_CONTENT_START, SlimHighlighter.STATIC_CONTENT);
    ATTRIBUTES.put(ESCAPED_CALL, SlimHighlighter.CALL);
    ATTRIBUTES.put(UNESCAPED_CALL, SlimHighlighter.CALL);
    // The control code marker is colored like output calls.
    ATTRIBUTES.put(CONTROL_CODE_START, SlimHighlighter.CALL);
    ATTRIBUTES.put(RUBY_CODE, SlimHighlighter.INJECTED_CODE);
    ATTRIBUTES.put(BAD_CHARACTER, SlimHighlighter.BAD_CHARACTER);
    ATTRIBUTES.put(OPEN_BRACE, SlimHighlighter.PARENTHS);
    ATTRIBUTES.put(CLOSE_BRACE, SlimHighlighter.PARENTHS);
    ATTRIBUTES.put(FILTER, SlimHighlighter.FILTER);
    ATTRIBUTES.put(FILTER_CONTENT, SlimHighlighter.FILTER_CONTENT);

    // Both quote characters share the string color with the literal body, so a quoted value is
    // colored as one run.
    ATTRIBUTES.put(DOUBLE_QUOTE, SlimHighlighter.STRING_INTERPOLATED);
    ATTRIBUTES.put(SINGLE_QUOTE, SlimHighlighter.STRING_INTERPOLATED);
    ATTRIBUTES.put(STRING_LITERAL, SlimHighlighter.STRING_INTERPOLATED);
    ATTRIBUTES.put(STATIC_CONTENT, SlimHighlighter.STATIC_CONTENT);
  }

  @Override
  @NotNull
  public Lexer  getHighlightingLexer() {
    return new SlimLexer();
  }

  @Override
  @NotNull
  public TextAttributesKey[] getTokenHighlights(final IElementType tokenType) {
    // Types missing from the map, such as WHITESPACE or INDENT, give null, which pack turns into
    // an empty array, so the token keeps the default color.
    return pack(ATTRIBUTES.get(tokenType));
  }
}
