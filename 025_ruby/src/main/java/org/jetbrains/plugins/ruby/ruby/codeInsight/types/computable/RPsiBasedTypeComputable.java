package org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * Computes the type of an expression that calls symbol, from the expression itself (e.g. the receiver's type).
 */
public abstract class RPsiBasedTypeComputable {
  /** The type; null when none can be given. */
  @Nullable
  public abstract RType getType(@NotNull Symbol symbol, @NotNull RExpression expression);
}
