/*
 * Parses comma lists by calling a ParsingMethod once per element and counting the elements that
 * are not empty. After the first element, parseRest loops while a comma follows and skips line
 * ends after each comma. For example, "a,\n b, c" returns 3.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.ParsingMethod;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;

/**
 * Parsing of comma delimited lists: a, b, c. Line breaks are allowed after a comma.
 */
public class ListParsingUtil {
  public static int parseCommaDelimitedExpressions(@NotNull final RBuilder builder, @NotNull final ParsingMethod method) {
    return parseCommaDelimitedExpressions(builder, method, false);
  }

  /**
   * @param trailingCommaAllowed whether the list may end with a comma, as in [1, 2,] or |a, |
   * @return the number of elements parsed
   */
  public static int parseCommaDelimitedExpressions(@NotNull final RBuilder builder, @NotNull final ParsingMethod method,
                                                   final boolean trailingCommaAllowed) {
    // An empty first element returns 0 without an error, so a caller such as OPT_RESCUE can drop
    // its list marker.
    if (method.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
      return 0;
    }
    return 1 + parseRest(builder, method, trailingCommaAllowed);
  }

  /**
   * The lead element is already parsed; the list goes on from the comma after it.
   */
  public static int parseCommaDelimitedExpressionWithLeadExpr(@NotNull final RBuilder builder, @NotNull final IElementType lead,
                                                              @NotNull final ParsingMethod method,
                                                              final boolean trailingCommaAllowed) {
    // The lead element, already parsed by the caller, counts as one.
    return 1 + parseRest(builder, method, trailingCommaAllowed);
  }

  private static int parseRest(final RBuilder builder, final ParsingMethod method, final boolean trailingCommaAllowed) {
    int count = 0;
    // Line ends are not skipped before the comma, so "a\n, b" ends the list after a.
    while (builder.compare(RubyTokenTypes.tCOMMA)) {
      builder.match(RubyTokenTypes.tCOMMA);
      builder.passEOLs();
      // The comma is consumed before the element is tried. For "1, 2," the count is 2 either way,
      // but an error is recorded only when trailing commas are not allowed.
      if (method.parse(builder) == RubyElementTypes.EMPTY_INPUT) {
        if (!trailingCommaAllowed) {
          builder.error(ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
        }
        return count;
      }
      count++;
    }
    return count;
  }
}
