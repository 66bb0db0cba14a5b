package org.jetbrains.plugins.ruby.ruby.lang.psi.references;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * A qualified reference: RECEIVER.value or RECEIVER::Value.
 */
public interface RReference extends RExpression {
  /** The part before the delimiter. */
  RPsiElement getReceiver();

  /** The part after the delimiter. */
  RPsiElement getValue();
}
