// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

/** Written from its callers in this project: only the members that they use. */
public interface RIfStatement {
  default <R> R getNode() { return null; }
  default <R> R getType() { return null; }
  default <R> R getCondition() { return null; }
  default <R> R getThenBlock() { return null; }
  default <R> R getElsifBlocks() { return null; }
  default <R> R getElseBlock() { return null; }
}
