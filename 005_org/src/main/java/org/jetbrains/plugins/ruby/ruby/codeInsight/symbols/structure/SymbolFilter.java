/*
 * One predicate over symbols, which Children.getSymbolsByFilter uses to pick children.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

/**
 * Decides which symbols a lookup keeps.
 */
public interface SymbolFilter {
  boolean accept(Symbol symbol);
}
