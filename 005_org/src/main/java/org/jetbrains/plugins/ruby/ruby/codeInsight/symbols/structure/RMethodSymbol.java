/*
 * Adds to a callable symbol its visibility and whether a provider made it up, which
 * RTypedSyntheticSymbol always answers with true.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;

/**
 * The symbol of a method.
 */
public interface RMethodSymbol extends CallableSymbol {
  @NotNull
  Visibility getVisibility();

  /** True for a method made up by a provider rather than written in a def. */
  boolean isSynthetic();
}
