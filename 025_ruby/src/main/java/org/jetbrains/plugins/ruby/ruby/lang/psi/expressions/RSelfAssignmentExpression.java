package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

/** An operator assignment: a += b, a ||= b and the like. */
public interface RSelfAssignmentExpression extends RAssignmentExpression {
}
