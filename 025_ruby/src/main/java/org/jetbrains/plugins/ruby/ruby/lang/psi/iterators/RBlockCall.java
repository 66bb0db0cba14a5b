/*
 * Call that carries a code block, acting as expression, loop statement, possible call and
 * structure element at once.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public interface RBlockCall extends RExpression, RLoopStatement, RPossibleCall, RPsiStructureElement {
  /**
   * Both the underlying call and its block are guaranteed non-null.
   */
  @NotNull
  RPossibleCall getCall();

  @NotNull
  RCodeBlock getBlock();
}
