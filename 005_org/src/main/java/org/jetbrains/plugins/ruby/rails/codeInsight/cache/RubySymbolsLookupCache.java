/*
 * Memoizes symbol lookups by name. For each pair of symbol and context, it records which named
 * symbol matched, together with its context, and which names were looked up without success.
 * Entries live in one Cache per module, keyed by the module's file path, plus a default Cache for
 * scope elements outside any module. Each public method picks the Cache from the scope element and
 * delegates to it. Invalidation from the base class removes a module's Cache or replaces the
 * default one, and the next lookup builds a new one lazily.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.cache;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ConcurrentHashMap;
import com.intellij.util.containers.ConcurrentHashSet;
import com.intellij.util.containers.ConcurrentWeakHashMap;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;

/**
 * Cache for symbols
 */
public class RubySymbolsLookupCache extends AbstractRubyPsiModificationCache {
  /**
   * Holds both lookup tables. Keys are Pairs of symbol and context, so a hit needs both parts to
   * be equal to the ones registered.
   */
  private static class Cache {
    private final ConcurrentWeakHashMap<Pair<Symbol, Context>, Map<String, Pair<Symbol, Context>>> matchedSymbols =
        new ConcurrentWeakHashMap<Pair<Symbol, Context>, Map<String, Pair<Symbol, Context>>>();
    private final ConcurrentWeakHashMap<Pair<Symbol, Context>, Set<String>> notFoundNames =
        new ConcurrentWeakHashMap<Pair<Symbol, Context>, Set<String>>();

    /**
     * Returns null both when the pair has no recorded matches and when the name was not matched
     * for it.
     */
    @Nullable
    public Pair<Symbol, Context> getMatchedSymbolByName(Symbol symbol, Context context, String name) {
      final Pair<Symbol, Context> contextKey = Pair.create(symbol, context);
      final Map<String, Pair<Symbol, Context>> map;
      map = matchedSymbols.get(contextKey);
      return map != null ? map.get(name) : null;
    }

    public void registerMatchedSymbol(Symbol symbol, Context context, Symbol matchedSymbol, Context matchedContext) {
      final Pair<Symbol, Context> contextKey = Pair.create(symbol, context);

      Map<String, Pair<Symbol, Context>> matchedMap;
      // The lock makes create-if-absent atomic, so concurrent first registrations for one key
      // share a single inner map and no match is dropped. The put into that concurrent map happens
      // outside the lock.
      synchronized (matchedSymbols) {
        matchedMap = matchedSymbols.get(contextKey);
        if (matchedMap == null) {
          matchedMap = new ConcurrentHashMap<String, Pair<Symbol, Context>>();
          matchedSymbols.put(contextKey, matchedMap);
        }
      }
      // Stored under the matched symbol's name, so a later match with the same name replaces the
      // earlier one.
      matchedMap.put(matchedSymbol.getName(), Pair.create(matchedSymbol, matchedContext));
    }

    /**
     * A false result means only that no failure was recorded, not that a match exists.
     */
    public boolean isNotFound(Symbol symbol, Context context, String name) {
      final Pair<Symbol, Context> contextKey = Pair.create(symbol, context);
      final Set<String> set = notFoundNames.get(contextKey);
      return set != null && set.contains(name);
    }

    public void registerNotFoundName(Symbol symbol, Context context, String name) {
      final Pair<Symbol, Context> key = Pair.create(symbol, context);

      Set<String> notFoundSet;
      // Same create-if-absent locking as for matchedSymbols, so concurrent callers add into one
      // shared set.
      synchronized (notFoundNames) {
        notFoundSet = notFoundNames.get(key);
        if (notFoundSet == null) {
          notFoundSet = new ConcurrentHashSet<String>();
          notFoundNames.put(key, notFoundSet);
        }
      }
      notFoundSet.add(name);
    }
  }

  /**
   * Replaced with a fresh instance by clearProjectCache rather than emptied in place.
   */
  private Cache defaultCache = new Cache();
  private final ConcurrentHashMap<String, Cache> moduleCaches = new ConcurrentHashMap<String, Cache>();

  public RubySymbolsLookupCache(Project project) {
    super(project);
  }

  public static RubySymbolsLookupCache getInstance(Project project) {
    return ServiceManager.getService(project, RubySymbolsLookupCache.class);
  }

  /**
   * Looks up the module on every call. A null or module-less element gets the default cache.
   */
  private Cache getCacheForElement(PsiElement scopeElement) {
    final Module module = scopeElement != null ? ModuleUtil.findModuleForPsiElement(scopeElement) : null;
    if (module != null) {
      // Locking the whole lookup-and-create ensures only one Cache is created per module file
      // path.
      synchronized (moduleCaches) {
        final String moduleName = module.getModuleFilePath();
        Cache cache = moduleCaches.get(moduleName);

        if (cache == null) {
          cache = new Cache();
          moduleCaches.put(moduleName, cache);
        }
        return cache;
      }
    } else {
      return defaultCache;
    }
  }

  @Nullable
  public Pair<Symbol, Context> getMatchedSymbolByName(@Nullable PsiElement scopeElement, Symbol symbol, Context context, String name) {
    final Cache cache = getCacheForElement(scopeElement);
    return cache.getMatchedSymbolByName(symbol, context, name);
  }

  public void registerMatchedSymbol(PsiElement scopeElement, Symbol symbol, Context context, Symbol matchedSymbol, Context matchedContext) {
    final Cache cache = getCacheForElement(scopeElement);
    cache.registerMatchedSymbol(symbol, context, matchedSymbol, matchedContext);
  }

  public boolean isNotFound(@Nullable PsiElement scopeElement, Symbol symbol, Context context, String name) {
    final Cache cache = getCacheForElement(scopeElement);
    return cache.isNotFound(symbol, context, name);
  }

  public void registerNotFoundName(@Nullable PsiElement scopeElement, Symbol symbol, Context context, String name) {
    final Cache cache = getCacheForElement(scopeElement);
    cache.registerNotFoundName(symbol, context, name);
  }

  @Override
  protected void clearModuleCache(@NotNull Module module) {
    // Removes only the entry. The next getCacheForElement for that module creates an empty Cache.
    moduleCaches.remove(module.getModuleFilePath());
  }

  @Override
  protected void clearProjectCache() {
    // Swapping the instance drops both of the default cache's tables at once.
    defaultCache = new Cache();
  }
}
