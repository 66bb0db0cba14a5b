package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

/** Written from its callers in this project: only the members that they use. */
public interface SymbolProcessor {
  default <R> R getContainingFile() { return null; }
  default <R> R getName() { return null; }
}
