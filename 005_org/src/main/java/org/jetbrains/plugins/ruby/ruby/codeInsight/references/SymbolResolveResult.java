// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

/** Written from its callers in this project: only the members that they use. */
public class SymbolResolveResult {
  public static final Object EMPTY_RESULT = null;
  public static <R> R create(Symbol p0) { return null; }
  public Symbol getSymbol() { return null; }
  public <R> R isValidResult() { return null; }
  public <R> R getElement() { return null; }
}
