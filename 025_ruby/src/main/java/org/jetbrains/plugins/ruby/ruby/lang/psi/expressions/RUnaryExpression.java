package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

/** A unary operation: -a, +a, ~a. */
public interface RUnaryExpression extends RExpression {
  /** The operator as written (-, +, ~). */
  String getOperationName();
}
