/*
 * Lets a symbol answer its value type directly, possibly depending on the context it is seen in,
 * as RTypedSyntheticSymbol does.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;

/**
 * A symbol that knows the type of its values itself.
 */
public interface TypedSymbol extends Symbol {
  @NotNull
  RType getType(@Nullable Context context);
}
