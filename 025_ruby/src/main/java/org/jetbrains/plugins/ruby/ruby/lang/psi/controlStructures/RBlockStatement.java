package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

/** Written from its callers in this project: only the members that they use. */
public interface RBlockStatement {
  default <R> R getEndToken() { return null; }
}
