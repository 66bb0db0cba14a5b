/*
 * Records the target of a plain assignment together with the whole assignment expression, so the
 * assigned value can be read back through the expression.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.AssignAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;

/**
 * The left side of a plain assignment: a = VALUE.
 */
public class AssignAccessImpl extends AccessImpl implements AssignAccess {
  private final RAssignmentExpression myAssignment;

  public AssignAccessImpl(final RPsiElement element, final RAssignmentExpression assignment) {
    super(element);
    myAssignment = assignment;
  }

  public RAssignmentExpression getAssignment() {
    return myAssignment;
  }

  /** The assigned value. */
  public RPsiElement getValue() {
    // The value is fetched from the stored assignment on each call, not kept in a field; a null
    // assignment passed to the constructor makes this call throw a NullPointerException.
    return myAssignment.getValue();
  }
}
