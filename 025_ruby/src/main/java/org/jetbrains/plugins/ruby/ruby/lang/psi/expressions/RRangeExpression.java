package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

/** A range: a..b or a...b. */
public interface RRangeExpression extends RBinaryExpression {
}
