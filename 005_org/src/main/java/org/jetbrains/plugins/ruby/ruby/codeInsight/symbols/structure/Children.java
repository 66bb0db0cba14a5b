/*
 * Lets callers walk or query the direct children of one symbol: processChildren drives a
 * SymbolPsiProcessor over them, while the list getters pick them by name, by kind, by a set of
 * kinds or by a SymbolFilter.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;

/**
 * The direct child symbols of a symbol (methods, constants, nested classes ... declared in it).
 */
public interface Children {
  /**
   * @return false if the processor stopped the walk
   */
  boolean processChildren(SymbolPsiProcessor processor);

  @NotNull
  List<Symbol> getAll();

  @Nullable
  Symbol getSymbolByNameAndTypes(@NotNull String name, TypeSet types);

  @Nullable
  Symbol getSymbolByNameAndType(@NotNull String name, Type type);

  @NotNull
  List<Symbol> getSymbolsByNameAndTypes(@NotNull String name, TypeSet types);

  @NotNull
  List<Symbol> getSymbolsOfType(Type type);

  @NotNull
  List<Symbol> getSymbolsOfTypes(TypeSet types);

  /**
   * Any selection the typed getters don't cover goes through a SymbolFilter, such as those built
   * by SymbolFilterFactory.
   */
  List<Symbol> getSymbolsByFilter(@NotNull SymbolFilter filter);
}
