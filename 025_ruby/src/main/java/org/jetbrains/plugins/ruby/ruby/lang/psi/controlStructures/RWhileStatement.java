/*
 * Contract for a Ruby while loop, combining the conditional, loop and block statement roles and
 * exposing its body.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/**
 * Describes while statement
 */
public interface RWhileStatement extends RConditionalStatement, RLoopStatement, RBlockStatement, RControlStructureStatement {
  RCompoundStatement getLoopBody();
}
