/*
 * Declares what OperationParserHelper needs from a parser: the operator tables, one operand
 * parser, and the builder calls the helper drives. getOperatorsByPriority and
 * getOperatorElementTypes are read at the same index, so they must have the same length.
 */
package org.jetbrains.plugins.sass.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.Nullable;

/**
 * A parser whose expressions OperationParserHelper builds: it names its operators by priority and
 * the node types they make, and supplies the operands.
 */
public interface BinaryOperationParser {
  /** Parses one operand; false if none stands here (nothing is consumed then). */
  boolean parseSimpleExpression();

  /** Binary operators, one set per level; index 0 binds tightest. */
  TokenSet[] getOperatorsByPriority();

  /** The node type of each level of getOperatorsByPriority. */
  IElementType[] getOperatorElementTypes();

  /**
   * Operators before an operand; the helper takes them repeatedly, so they may stack.
   */
  TokenSet getPrefixOperators();

  /**
   * Operators after an operand, taken one after another until a new line starts.
   */
  TokenSet getPostfixOperators();

  /** Null: a prefix operator makes no node of its own. */
  @Nullable
  IElementType getPrefixExpressionElementType();

  /** Null: a postfix operator makes no node of its own. */
  @Nullable
  IElementType getPostfixExpressionElementType();

  PsiBuilder.Marker mark();

  @Nullable
  IElementType getTokenType();

  void advance();

  void error(String message);

  /** True where an expression must end: at the start of a new line (in an indented syntax) or at the end. */
  boolean isNewLine();
}
