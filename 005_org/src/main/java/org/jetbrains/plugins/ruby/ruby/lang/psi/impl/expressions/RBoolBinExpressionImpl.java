/*
 * Gives boolean binary expressions their own node type; operands, operator and visitor dispatch
 * all come unchanged from RBinaryExpressionImpl.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolBinExpression;

/** A boolean binary expression: a && b, a || b, a and b, a or b. */
public class RBoolBinExpressionImpl extends RBinaryExpressionImpl implements RBoolBinExpression {
  public RBoolBinExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
