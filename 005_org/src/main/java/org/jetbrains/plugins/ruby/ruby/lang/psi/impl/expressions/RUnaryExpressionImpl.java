/*
 * Unary-operator node that reports its operator as text.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RUnaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RPsiElementBase;

/** -a, +a, ~a: the operator is the first token. */
public class RUnaryExpressionImpl extends RPsiElementBase implements RUnaryExpression {
  public RUnaryExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  public String getOperationName() {
    final ASTNode first = getNode().getFirstChildNode();
    // Returns the text of the first child node, which is not checked to be an operator: for -a it
    // is "-", and a node without children gives an empty string.
    return first != null ? first.getText() : "";
  }
}
