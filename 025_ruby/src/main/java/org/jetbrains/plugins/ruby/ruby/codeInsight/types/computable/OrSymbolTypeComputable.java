/*
 * Gives the union of the types from two symbol-based computables, or whichever one is not null
 * when the other gives none. If both give null, the result is null.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;

/**
 * One type or the other: the union of what two computables give (either alone when the other gives none).
 */
public class OrSymbolTypeComputable implements RSymbolBasedTypeComputable {
  private final RSymbolBasedTypeComputable myFirst;
  private final RSymbolBasedTypeComputable mySecond;

  public OrSymbolTypeComputable(@NotNull RSymbolBasedTypeComputable first, @NotNull RSymbolBasedTypeComputable second) {
    myFirst = first;
    mySecond = second;
  }

  @Nullable
  @Override
  public RType getType(Symbol symbol, @Nullable Context context) {
    // Both computables are always queried, even when the first one already gives a type.
    final RType first = myFirst.getType(symbol, context);
    final RType second = mySecond.getType(symbol, context);
    if (first == null) {
      return second;
    }
    if (second == null) {
      return first;
    }
    // Reached only when both gave a type.
    return RTypeUtil.union(first, second);
  }
}
