package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

/** Written from its callers in this project: only the members that they use. */
public interface RBlockStatement extends org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement {
  default <R> R getEndToken() { return null; }
}
