/*
 * Exposes the mixins and superclasses a symbol gets from outside its code, as three collections
 * the scope walk can visit beside the written ones.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * A symbol that has mixins and superclasses besides those written in its code (e.g. added by a framework).
 * The scope walk visits them after the symbol's own members.
 */
public interface SymbolWithImplicitMixins extends Symbol {
  /** Modules whose instance methods the symbol's instances get. */
  @NotNull
  Collection<Symbol> getImplicitIncludes();

  /** Modules whose instance methods become methods of the symbol itself. */
  @NotNull
  Collection<Symbol> getImplicitExtends();

  /**
   * Classes treated as superclasses even though no superclass clause names them.
   */
  @NotNull
  Collection<Symbol> getImplicitSuperClasses();
}
