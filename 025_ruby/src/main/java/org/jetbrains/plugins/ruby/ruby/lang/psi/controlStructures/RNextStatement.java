/*
 * Models a next statement: the loop it continues and the values it passes, held as one expression
 * list.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;

/** next [VALUES] */
public interface RNextStatement extends RPsiElement {
  RLoopStatement getLoop();

  RListOfExpressions getExpressions();
}
