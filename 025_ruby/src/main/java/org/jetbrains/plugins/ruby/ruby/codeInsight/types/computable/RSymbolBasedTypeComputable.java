package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * Computes a type from a symbol (e.g. the type of what a method of a given class returns).
 */
public interface RSymbolBasedTypeComputable {
  /** The type; null when none can be given for symbol. */
  @Nullable
  RType getType(Symbol symbol, @Nullable Context context);
}
