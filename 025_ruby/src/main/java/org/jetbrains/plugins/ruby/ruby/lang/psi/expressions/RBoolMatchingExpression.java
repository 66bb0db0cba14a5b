package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

/** A regexp match: a =~ b or a !~ b. */
public interface RBoolMatchingExpression extends RBinaryExpression {
}
