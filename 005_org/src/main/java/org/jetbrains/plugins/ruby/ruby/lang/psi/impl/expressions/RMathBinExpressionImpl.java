/*
 * Arithmetic binary node with no behavior or interface of its own, so Ruby visitors reach it only
 * through visitRBinaryExpression.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/** An arithmetic binary expression: a + b, a * b, a ** b ... (also string concatenation with +). */
public class RMathBinExpressionImpl extends RBinaryExpressionImpl {
  public RMathBinExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }
}
