// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

/** Written from its callers in this project: only the members that they use. */
public interface RModifierStatement {
  default <R> R getCondition() { return null; }
  default <R> R getCommand() { return null; }
}
