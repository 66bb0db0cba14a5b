/*
 * Models one when branch as the expressions it is matched against, held as one list, and the body
 * run on a match.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;

/** One when branch of a case statement. */
public interface RWhenCase extends RPsiElement {
  RListOfExpressions getCaseExpression();

  RPsiElement getCaseBody();
}
