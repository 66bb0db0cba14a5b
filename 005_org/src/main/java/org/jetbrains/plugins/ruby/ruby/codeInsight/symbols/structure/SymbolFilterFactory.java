/*
 * Builds SymbolFilter instances from a name and a set of kinds or from a regular expression, and
 * also provides one shared filter that accepts every symbol.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;

/**
 * Filters for symbols.
 */
public class SymbolFilterFactory {
  /** Filters nothing out. */
  public static final SymbolFilter EMPTY_FILTER = new SymbolFilter() {
    @Override
    public boolean accept(final Symbol symbol) {
      return true;
    }
  };

  private SymbolFilterFactory() {
  }

  /** Symbols named name whose kind is in types. */
  @NotNull
  public static SymbolFilter createFilterByNameAndTypes(@NotNull final String name, @NotNull final TypeSet types) {
    return new SymbolFilter() {
      @Override
      public boolean accept(final Symbol symbol) {
        // Calling equals on name rather than on the symbol's name means a nameless symbol, such as
        // a file, is simply rejected.
        return name.equals(symbol.getName()) && types.contains(symbol.getType());
      }
    };
  }

  /** Symbols whose whole name matches pattern. */
  @NotNull
  public static SymbolFilter createFilterByNamePattern(@NotNull final Pattern pattern) {
    return new SymbolFilter() {
      @Override
      public boolean accept(final Symbol symbol) {
        final String name = symbol.getName();
        // matches needs the whole name to fit: pattern get.* accepts get_name but not do_get.
        return name != null && pattern.matcher(name).matches();
      }
    };
  }
}
