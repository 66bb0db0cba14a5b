/*
 * Ternary expression that is both an expression and a conditional statement, exposing its two
 * branches.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;

public interface RTernaryExpression extends RConditionalStatement, RExpression {

  RPsiElement getTrueCommand();
  
  RPsiElement getFalseCommand();
}
