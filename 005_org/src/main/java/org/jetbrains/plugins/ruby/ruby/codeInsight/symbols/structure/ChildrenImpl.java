/*
 * Base for child-symbol collections. Subclasses supply only processChildren, and every lookup here
 * runs it with an adapter that collects or filters the symbols it is handed. Lookups by name and
 * type set match exact names. The single-result form stops the walk at its first hit, while the
 * list forms walk everything. EMPTY_CHILDREN visits nothing, so each query on it yields an empty
 * list or null.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.util.Ref;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.SymbolPsiProcessorAdapter;

public abstract class ChildrenImpl implements Children {
    /**
     * Shared instance whose true result tells callers the walk finished without being stopped.
     */
    public static final Children EMPTY_CHILDREN = new ChildrenImpl() {
        public boolean processChildren(SymbolPsiProcessor processor) {
            return true;
        }
    };

    @NotNull
    public List<Symbol> getAll() {
        final ArrayList<Symbol> all = new ArrayList<Symbol>();

        processChildren(new SymbolPsiProcessorAdapter() {
            public boolean process(Symbol symbol) {
                // ArrayList.add always returns true, so the walk never stops early and every child
                // ends up in the list.
                return all.add(symbol);
            }
        });

        return all;
    }

    @Nullable
    public Symbol getSymbolByNameAndTypes(@NonNls @NotNull final String name, final TypeSet types) {
        final Ref<Symbol> result = new Ref<Symbol>();

        processChildren(new SymbolPsiProcessorAdapter() {

            @NotNull
            @Override
            public String getName() {
              // The searched name is also reported through the adapter's getName, alongside the
              // exact name check in process.
              return name;
            }

            public boolean process(Symbol symbol) {
                // A symbol is taken only if its name matches exactly and its type is in the set.
                // Once one is stored, process returns false and the walk ends, so the first match
                // in traversal order wins.
                if (name.equals(symbol.getName())) {
                    if (types.contains(symbol.getType())) {
                        result.set(symbol);
                    }
                }

                // continue processing if not found yet
                return result.isNull();
            }
        });

        // Null when nothing matched, including on EMPTY_CHILDREN.
        return result.get();
    }

    @Nullable
    public Symbol getSymbolByNameAndType(@NotNull final String name, final Type type) {
        return getSymbolByNameAndTypes(name, type.asSet());
    }

    @NotNull
    public List<Symbol> getSymbolsByNameAndTypes(@NotNull final String name, final TypeSet types) {
        final List<Symbol> result = new ArrayList<Symbol>();

        processChildren(new SymbolPsiProcessorAdapter() {

            @NotNull
            @Override
            public String getName() {
              return name;
            }

            public boolean process(Symbol symbol) {
                if (name.equals(symbol.getName())) {
                    if (types.contains(symbol.getType())) {
                        result.add(symbol);
                    }
                }

                // Always continues, so every matching child is collected in traversal order,
                // duplicates included.
                return true;
            }
        });

        return result;
    }

    @NotNull
    public List<Symbol> getSymbolsOfType(final Type type) {
        // Both type-based queries reduce to getSymbolsByFilter, using the filter that the type or
        // set provides.
        return getSymbolsByFilter(type.getFilter());
    }

    @NotNull
    public List<Symbol> getSymbolsOfTypes(final TypeSet types) {
        return getSymbolsByFilter(types.getFilter());
    }

    public List<Symbol> getSymbolsByFilter(@NotNull final SymbolFilter filter) {
        final List<Symbol> result = new ArrayList<Symbol>();

        processChildren(new SymbolPsiProcessorAdapter() {
            public boolean process(Symbol symbol) {
                final boolean accepted = filter.accept(symbol);
                if (accepted) {
                    result.add(symbol);
                }
                return true;
            }
        });

        return result;
    }
}
