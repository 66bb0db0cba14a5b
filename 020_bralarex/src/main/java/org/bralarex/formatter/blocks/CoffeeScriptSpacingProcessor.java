/*
 * Works out the spacing between two neighbouring child blocks once, in the constructor, from their
 * two element types and the common code style settings; getResult then only returns the stored
 * value. The rules are tried in a fixed order and the first match wins, so a pair is decided by
 * the earliest rule it meets.
 */
package org.bralarex.formatter.blocks;

import com.intellij.formatting.Spacing;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.tree.IElementType;

import org.bralarex.lang.lexer.CoffeeScriptTokenTypes;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The spacing between two adjacent child blocks of a CoffeeScript block. Indentation and line breaks carry
 * meaning in CoffeeScript, so line breaks are always kept and only the spaces within a line are set: around
 * commas (by the common settings), around assignment operators (one), and just inside parentheses (none).
 * Every other pair is left as written (no result). A space before "(" is never touched: "f (x)" and "f(x)" differ.
 */
public class CoffeeScriptSpacingProcessor {
  private final Spacing myResult;

  public CoffeeScriptSpacingProcessor(@Nullable ASTNode parent, @NotNull ASTNode child1, @NotNull ASTNode child2,
                                      @NotNull CommonCodeStyleSettings settings, @NotNull Language dialect) {
    // Only the two element types count; the parent node and the dialect do not change the result.
    myResult = computeSpacing(child1.getElementType(), child2.getElementType(), settings);
  }

  @Nullable
  private static Spacing computeSpacing(IElementType type1, IElementType type2, CommonCodeStyleSettings settings) {
    // The comma checks run before the parentheses check, so in "f(a, )" the pair "," and ")" takes
    // the after-comma setting, not the within-parentheses one.
    if (type2 == CoffeeScriptTokenTypes.COMMA) {
      return spaces(settings.SPACE_BEFORE_COMMA ? 1 : 0, settings);
    }
    if (type1 == CoffeeScriptTokenTypes.COMMA) {
      return spaces(settings.SPACE_AFTER_COMMA ? 1 : 0, settings);
    }
    if (CoffeeScriptTokenTypes.ASSIGNMENT_OPERATIONS.contains(type1) ||
        CoffeeScriptTokenTypes.ASSIGNMENT_OPERATIONS.contains(type2)) {
      return spaces(1, settings);
    }
    if (type1 == CoffeeScriptTokenTypes.PARENTHESIS_START || type2 == CoffeeScriptTokenTypes.PARENTHESIS_END) {
      return spaces(settings.SPACE_WITHIN_PARENTHESES ? 1 : 0, settings);
    }
    return null;
  }

  /**
   * Minimum and maximum are both count, so exactly that many spaces stand on one line; no line
   * feed is forced, existing line breaks stay, and at most KEEP_BLANK_LINES_IN_CODE blank lines
   * are kept.
   */
  private static Spacing spaces(int count, CommonCodeStyleSettings settings) {
    return Spacing.createSpacing(count, count, 0, true, settings.KEEP_BLANK_LINES_IN_CODE);
  }

  /** The spacing, or null to leave the text between the two blocks as it is. */
  @Nullable
  public Spacing getResult() {
    return myResult;
  }
}
