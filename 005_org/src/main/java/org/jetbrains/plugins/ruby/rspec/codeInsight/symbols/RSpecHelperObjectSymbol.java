/*
 * Wraps an object's symbol and passes the given modules to the delegating base as its first mixin
 * list, leaving the other two empty, so lookups on the object also see those modules.
 */
package org.jetbrains.plugins.ruby.rspec.codeInsight.symbols;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.AbstractDelegatingSymbolWithMixins;

public class RSpecHelperObjectSymbol extends AbstractDelegatingSymbolWithMixins {
  public RSpecHelperObjectSymbol(@NotNull final Symbol objectSymbol, @NotNull final List<Symbol> modules) {
    super(objectSymbol, modules, Collections.<Symbol>emptyList(), Collections.<Symbol>emptyList());
  }
}
