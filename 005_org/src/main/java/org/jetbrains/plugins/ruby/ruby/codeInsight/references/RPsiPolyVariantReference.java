package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.psi.PsiPolyVariantReference;

import org.jetbrains.annotations.NotNull;

/**
 * A Ruby reference that may resolve to several targets and to the symbol of the code model it names.
 */
public interface RPsiPolyVariantReference extends PsiPolyVariantReference {
  /** The symbol the reference names; never null, an unresolved reference gives {@link SymbolResolveResult#EMPTY_RESULT}. */
  @NotNull
  SymbolResolveResult resolveToSymbol();
}
