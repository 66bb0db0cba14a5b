package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

/** COMMAND unless COND */
public interface RUnlessModStatement extends RModifierStatement {
}
