package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;

/**
 * Receives the symbols met while walking a symbol's scope (its own children, mixins and superclasses),
 * each with the context it was reached in.
 */
public interface SymbolProcessor {
  /**
   * @return false to stop the walk
   */
  boolean process(Symbol symbol, Context context);

  /**
   * The only name the processor is interested in, or null for every name.
   */
  @Nullable
  String getName();

  /**
   * The place the walk was started from; may be null.
   */
  @Nullable
  PsiElement getInvocationPoint();
}
