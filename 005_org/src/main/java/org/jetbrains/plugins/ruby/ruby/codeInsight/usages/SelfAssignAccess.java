/*
 * Write access for an operator assignment's left side, which also exposes the enclosing
 * self-assignment expression.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;

/**
 * The element is the left side of an operator assignment (a += 1, a ||= 1): it is read and written.
 */
public interface SelfAssignAccess extends WriteAccess {
  @NotNull
  RSelfAssignmentExpression getSelfAssignment();
}
