/*
 * Records the target of an operator assignment with the whole expression. Unlike AssignAccessImpl
 * it exposes no value of its own; the right side can only be reached through the stored
 * expression.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.SelfAssignAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;

/**
 * The left side of an operator assignment: a += VALUE.
 */
public class SelfAssignAccessImpl extends AccessImpl implements SelfAssignAccess {
  private final RSelfAssignmentExpression mySelfAssignment;

  public SelfAssignAccessImpl(final RPsiElement element, final RSelfAssignmentExpression selfAssignment) {
    super(element);
    mySelfAssignment = selfAssignment;
  }

  public RSelfAssignmentExpression getSelfAssignment() {
    return mySelfAssignment;
  }
}
