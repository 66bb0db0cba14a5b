package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RLoopStatement;

/** COMMAND while COND */
public interface RWhileModStatement extends RModifierStatement, RLoopStatement {
}
