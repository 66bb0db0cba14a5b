package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A boolean negation: !expression or not expression. */
public interface RBoolNegExpression extends RExpression {
  /** The negated expression. */
  RPsiElement getElement();
}
