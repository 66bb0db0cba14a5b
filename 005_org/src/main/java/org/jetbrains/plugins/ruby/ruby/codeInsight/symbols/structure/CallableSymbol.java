/*
 * Adds call-related facts to a symbol: the bounds on its argument count, whether a block can be
 * passed, the type a call returns, and the argument list for display.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * A symbol that can be called: it knows how many arguments it takes.
 */
public interface CallableSymbol extends Symbol {
  /**
   * The counts are asked for a given invocationPoint, so the answer may depend on where the call
   * is made.
   */
  int getMinParameterCount(@Nullable PsiElement invocationPoint);

  /** -1 for no upper bound. */
  int getMaxParameterCount(@Nullable PsiElement invocationPoint);

  boolean hasCodeBlockArgument();

  /** The type a call of this symbol gives; null when only the symbol's own type is known. */
  @Nullable
  RType getCallType(RCall call);

  /** The arguments as written in the declaration, e.g. "(a, b = 1)"; null when unknown. */
  @Nullable
  String getArgsPresentation();
}
