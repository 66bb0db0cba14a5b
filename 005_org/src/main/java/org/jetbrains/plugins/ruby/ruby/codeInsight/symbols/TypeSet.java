/*
 * Wraps an EnumSet of kinds that is never changed after construction: union copies instead of
 * adding, and getTypes hands out a read-only view. Each set owns a single filter that accepts a
 * symbol when its kind is in the set.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;

/**
 * An immutable set of symbol kinds, with a filter accepting the symbols of those kinds.
 */
public final class TypeSet {
  public static final TypeSet EMPTY = new TypeSet(EnumSet.noneOf(Type.class));

  private final EnumSet<Type> myTypes;
  /**
   * Created once per set; it reads myTypes through contains, so a null symbol or a null kind is
   * rejected.
   */
  private final SymbolFilter myFilter = new SymbolFilter() {
    @Override
    public boolean accept(final Symbol symbol) {
      return symbol != null && contains(symbol.getType());
    }
  };

  private TypeSet(@NotNull final EnumSet<Type> types) {
    myTypes = types;
  }

  public TypeSet(final Type... types) {
    // EnumSet.of needs a first element, so no kinds means noneOf; types[0] is passed again inside
    // types, which a set ignores.
    this(types.length == 0 ? EnumSet.noneOf(Type.class) : EnumSet.of(types[0], types));
  }

  @NotNull
  public static TypeSet of(@NotNull final Type first, final Type... rest) {
    return new TypeSet(EnumSet.of(first, rest));
  }

  public boolean contains(final Type type) {
    return type != null && myTypes.contains(type);
  }

  @NotNull
  public TypeSet union(@NotNull final TypeSet other) {
    // Copying leaves both operands unchanged.
    final EnumSet<Type> types = EnumSet.copyOf(myTypes);
    types.addAll(other.myTypes);
    return new TypeSet(types);
  }

  public boolean isEmpty() {
    return myTypes.isEmpty();
  }

  public Set<Type> getTypes() {
    return Collections.unmodifiableSet(myTypes);
  }

  /** Accepts the symbols whose kind is in this set. */
  @NotNull
  public SymbolFilter getFilter() {
    return myFilter;
  }

  @Override
  public boolean equals(final Object o) {
    // Two sets are equal when they hold the same kinds, whatever their filters.
    return o instanceof TypeSet && myTypes.equals(((TypeSet)o).myTypes);
  }

  @Override
  public int hashCode() {
    return myTypes.hashCode();
  }

  @Override
  public String toString() {
    return myTypes.toString();
  }
}
