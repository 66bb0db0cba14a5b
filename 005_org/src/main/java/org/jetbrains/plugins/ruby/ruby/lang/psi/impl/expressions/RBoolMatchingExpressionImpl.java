/*
 * Gives match expressions their own node type; operands and operator come from
 * RBinaryExpressionImpl, with =~ or !~ as the operation type.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBoolMatchingExpression;

/** a =~ b or a !~ b. */
public class RBoolMatchingExpressionImpl extends RBinaryExpressionImpl implements RBoolMatchingExpression {
  public RBoolMatchingExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
