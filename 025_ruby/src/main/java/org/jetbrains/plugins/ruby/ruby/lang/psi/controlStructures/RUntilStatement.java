/*
 * Contract for a Ruby until loop, combining the conditional, loop and block statement roles and
 * exposing its body.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/**
 * Describes until statement
 */
public interface RUntilStatement extends RConditionalStatement, RLoopStatement, RBlockStatement, RControlStructureStatement {
  RCompoundStatement getLoopBody();
}
