package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;

/** COMMAND until COND */
public interface RUntilModStatement extends RModifierStatement, RLoopStatement {
}
