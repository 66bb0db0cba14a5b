package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A multiple assignment: a, b = 1, 2. */
public interface RMultiAssignmentExpression extends RPsiElement {
  /** The left side, the list of assigned targets (a, b). */
  RPsiElement getObject();
}
