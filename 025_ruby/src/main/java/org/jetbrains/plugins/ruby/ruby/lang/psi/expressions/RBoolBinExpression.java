package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

/** A boolean binary expression: and, or, &&, ||. */
public interface RBoolBinExpression extends RBinaryExpression {
}
