/*
 * Builds the parser's error texts from the plugin's message bundle. The token overload first turns
 * a token type into display text, then delegates to the string overload.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;

/**
 * Texts of the parser's error messages.
 */
public class ErrorMsg {
  /**
   * The text is looked up once, when the class is loaded.
   */
  public static final String EXPRESSION_EXPECTED_MESSAGE = RBundle.message("parsing.expression.expected");

  /** "X expected", where X is the token's source text (its real text for keywords and operators). */
  @NotNull
  public static String expected(@NotNull final IElementType type) {
    // RubyElementType tokens show their real source text, such as a keyword; other types fall back
    // to toString.
    final String text = type instanceof RubyElementType ? ((RubyElementType)type).getRealText() : type.toString();
    return expected(text);
  }

  @NotNull
  public static String expected(@NotNull final String what) {
    return RBundle.message("parsing.expected", what);
  }

  @NotNull
  public static String unexpected(@NotNull final String what) {
    return RBundle.message("parsing.unexpected", what);
  }
}
