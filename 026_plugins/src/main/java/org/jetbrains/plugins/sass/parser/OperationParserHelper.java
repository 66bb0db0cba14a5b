/*
 * Recursive descent over the levels of getOperatorsByPriority: level n parses its operands at
 * level n - 1, and below level 0 come prefix operators, one simple operand and postfix operators.
 * Each operation is closed with done and then preceded, so the finished node becomes the left
 * operand of the next operator on the same level. Only the BinaryOperationParser calls move the
 * builder.
 */
package org.jetbrains.plugins.sass.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Builds expressions for a BinaryOperationParser by operator priority. Each level is
 * left-associative: "a - b - c" becomes ((a - b) - c). An operator that starts a new line is not
 * taken, so a line never continues the expression of the line before.
 */
public class OperationParserHelper {
  private OperationParserHelper() {
  }

  /**
   * Parses an expression whose operators are of the given level or tighter. False if no operand
   * stands at the start; a missing right operand is reported and the operation is still closed.
   */
  public static boolean callParsingBinaryOperation(BinaryOperationParser parser, int level) {
    if (level < 0) {
      return parsePrefixExpression(parser);
    }
    // Opened before the left operand so it can wrap it; dropped when no operator follows, so a
    // lone operand gets no operation node.
    PsiBuilder.Marker operation = parser.mark();
    if (!callParsingBinaryOperation(parser, level - 1)) {
      operation.drop();
      return false;
    }
    final TokenSet operators = parser.getOperatorsByPriority()[level];
    // Tracing "a - b - c" on the minus level: a is parsed, "-" taken, b parsed, (a - b) closed;
    // precede opens a marker before it, "-" and c follow and ((a - b) - c) is closed; the last
    // preceded marker is dropped below.
    while (!parser.isNewLine() && operators.contains(parser.getTokenType())) {
      parser.advance();
      if (!callParsingBinaryOperation(parser, level - 1)) {
        // The operation is still closed after this, so the tree keeps the operator.
        parser.error("operand expected");
      }
      operation.done(parser.getOperatorElementTypes()[level]);
      operation = operation.precede();
    }
    operation.drop();
    return true;
  }

  private static boolean parsePrefixExpression(BinaryOperationParser parser) {
    if (!parser.isNewLine() && parser.getPrefixOperators().contains(parser.getTokenType())) {
      final PsiBuilder.Marker prefix = parser.mark();
      parser.advance();
      // Recursion lets prefix operators stack, so "- - a" puts one prefix node inside another.
      if (!parsePrefixExpression(parser)) {
        parser.error("operand expected");
      }
      close(prefix, parser.getPrefixExpressionElementType());
      return true;
    }
    PsiBuilder.Marker operand = parser.mark();
    if (!parser.parseSimpleExpression()) {
      operand.drop();
      return false;
    }
    // The same precede pattern as for binary operators, so several postfix operators nest with the
    // first innermost; with a null type the postfix tokens get no node of their own.
    while (!parser.isNewLine() && parser.getPostfixOperators().contains(parser.getTokenType())) {
      parser.advance();
      final IElementType type = parser.getPostfixExpressionElementType();
      if (type != null) {
        operand.done(type);
        operand = operand.precede();
      }
    }
    operand.drop();
    return true;
  }

  private static void close(PsiBuilder.Marker marker, IElementType type) {
    if (type != null) {
      marker.done(type);
    }
    else {
      marker.drop();
    }
  }
}
