/*
 * Gives literal expressions access to their written value as a string.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

/** A literal (a number, a string...): its content is the value as written. */
public interface RLiteral extends RExpression {
  String getContent();
}
