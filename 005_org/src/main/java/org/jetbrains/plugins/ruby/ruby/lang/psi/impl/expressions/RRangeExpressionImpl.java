/*
 * Range node with its own type; the operands and the .. or ... operator come from
 * RBinaryExpressionImpl.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RRangeExpression;

/** a..b or a...b. */
public class RRangeExpressionImpl extends RBinaryExpressionImpl implements RRangeExpression {
  public RRangeExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
