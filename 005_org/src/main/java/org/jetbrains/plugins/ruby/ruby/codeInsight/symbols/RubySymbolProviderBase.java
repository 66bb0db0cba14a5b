/*
 * Default implementation of RubySymbolProvider that gives an empty or negative answer for every
 * query, so a subclass overrides only what it supports. It also links providers to ScopesCache: a
 * subclass overrides getSpecificSymbol to build its symbol for a container, and calls
 * getCachedSpecificSymbol so that result is computed once and reused until the project's PSI
 * structure changes.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public abstract class RubySymbolProviderBase implements RubySymbolProvider {
  @Override
  public Symbol findSymbol(@NotNull Symbol rootFile, @NotNull List<String> namePath, TypeSet typeSet, @Nullable PsiElement context) {
      // Null is the interface's "not found" result.
      return null;
  }

  @Override
  public Symbol getSymbolScope(@NotNull PsiElement element) {
    return null;
  }

  @Override
  public boolean processDynamicSymbols(Symbol parentSymbol,
                                       RPsiElement parent,
                                       String name,
                                       Processor<Symbol> processor) {
      // True tells the caller to keep processing, so this default contributes no dynamic symbols
      // and does not stop the search.
      return true;
  }

  @Override
  public Context getAccessContext(@NotNull PsiElement element) {
    return null;
  }

  @Override
  public boolean acceptsSymbol(@NotNull Symbol symbol, @NotNull Context elementType) {
    // Rejects every symbol, so a provider that does not override this filters nothing in.
    return false;
  }

  @Override
  @NotNull
  public TypeSet getNonQualifiedTypes() {
    return TypeSet.EMPTY;
  }

  @Override
  @NotNull
  public Set<Symbol> getImplicitIncludes(Symbol scope) {
    return Collections.emptySet();
  }

  @Override 
  public TypeSet getClassTypes() {
    return null;
  }

  @Override
  public TypeSet getMethodTypes() {
    return null;
  }

  @Nullable
  protected Symbol getCachedSpecificSymbol(final PsiElement element,
                                           final RContainer container) {
    // The project-wide cache is keyed by this provider's class name and the container. On a miss
    // it calls back into getSpecificSymbol; a null result is remembered too, so the hook is not
    // called again until the out-of-code-block modification count changes.
    return ScopesCache.getInstance(container.getProject()).getAndCacheSymbol(this, element, container);
  }

  @Override
  public Symbol createSymbolByContainer(@NotNull RContainer container,
                                        @NotNull List<String> qNameParts,
                                        @Nullable Symbol parentSymbol) {
    return null;
  }

  @Nullable
  protected Symbol getSpecificSymbol(final PsiElement element,
                                     final RContainer container) {
    // Uncached hook behind getCachedSpecificSymbol. Its default null is stored as the cache's null
    // marker, so later lookups return null without calling it again.
    return null;
  }
}
