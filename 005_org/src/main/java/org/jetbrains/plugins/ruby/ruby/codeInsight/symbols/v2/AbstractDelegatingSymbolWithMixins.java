/*
 * Decorates an existing symbol with extra mixins and superclasses and keeps its other behaviour
 * through DelegatingSymbol. The three lists are kept as passed, not copied, so a subclass, or the
 * caller that built them, may add entries after construction, and the getters' read-only views
 * show those additions. Two wrappers are equal only when the origin symbol and all three lists
 * match.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolWithImplicitMixins;

/**
 * Wraps a symbol and adds implicit mixins and superclasses to it (e.g. the modules a test framework mixes into
 * an example group). Subclasses may add more to the protected lists.
 */
public abstract class AbstractDelegatingSymbolWithMixins extends DelegatingSymbol implements SymbolWithImplicitMixins {
  protected final List<Symbol> myImplicitIncludes;
  protected final List<Symbol> myImplicitExtends;
  protected final List<Symbol> myImplicitSuperClasses;

  protected AbstractDelegatingSymbolWithMixins(@NotNull final Symbol originSymbol,
                                               @Nullable final List<Symbol> includes,
                                               @Nullable final List<Symbol> extendz,
                                               @Nullable final List<Symbol> superClasses) {
    super(originSymbol);
    // A missing list becomes a fresh mutable one, so subclasses can always add to it.
    myImplicitIncludes = includes != null ? includes : new ArrayList<Symbol>();
    myImplicitExtends = extendz != null ? extendz : new ArrayList<Symbol>();
    myImplicitSuperClasses = superClasses != null ? superClasses : new ArrayList<Symbol>();
  }

  @NotNull
  @Override
  public Collection<Symbol> getImplicitIncludes() {
    // A read-only view over the live list: callers cannot change it, but later additions by a
    // subclass appear in it.
    return Collections.unmodifiableList(myImplicitIncludes);
  }

  @NotNull
  @Override
  public Collection<Symbol> getImplicitExtends() {
    return Collections.unmodifiableList(myImplicitExtends);
  }

  @NotNull
  @Override
  public Collection<Symbol> getImplicitSuperClasses() {
    return Collections.unmodifiableList(myImplicitSuperClasses);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final AbstractDelegatingSymbolWithMixins that = (AbstractDelegatingSymbolWithMixins) o;
    return getOriginSymbol().equals(that.getOriginSymbol()) &&
           myImplicitIncludes.equals(that.myImplicitIncludes) &&
           myImplicitExtends.equals(that.myImplicitExtends) &&
           myImplicitSuperClasses.equals(that.myImplicitSuperClasses);
  }

  @Override
  public int hashCode() {
    // Only the class and the origin go into the hash, so adding mixins later never moves a wrapper
    // already stored in a hash set, and wrappers that differ only in their mixins simply collide.
    return 31 * getClass().hashCode() + getOriginSymbol().hashCode();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + getOriginSymbol() + ")";
  }
}
