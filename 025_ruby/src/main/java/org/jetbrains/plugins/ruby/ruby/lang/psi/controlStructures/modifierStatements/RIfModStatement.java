package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

/** COMMAND if COND */
public interface RIfModStatement extends RModifierStatement {
}
