package org.jetbrains.plugins.ruby.ruby.lang.psi.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * An expression that computes its own type; {@link RExpression#getType()} caches what computeType gives
 * (see TypeInferenceContext.getCachedOrComputeType).
 */
public interface RExpressionEx extends RExpression {
  /** The type computed afresh; null when the expression cannot tell (the inference then decides). */
  default RType computeType() { return null; }
  default RPsiElement getLoopBody() { return null; }
  default <R> R getStub() { return null; }
}
