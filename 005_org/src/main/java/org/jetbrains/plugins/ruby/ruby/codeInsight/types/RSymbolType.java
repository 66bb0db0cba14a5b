/*
 * Type of the values of one class or module, read back as its symbol.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

/**
 * The type of the values of a class or module symbol.
 */
public interface RSymbolType extends RType {
  Symbol getSymbol();
}
