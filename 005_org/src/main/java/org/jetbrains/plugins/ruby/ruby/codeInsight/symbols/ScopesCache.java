/*
 * Project service that memoizes each provider's specific symbol per RContainer. getAndCacheSymbol
 * first compares the PSI out-of-code-block modification count with the last stamp seen and drops
 * every entry on a change. It then looks up the provider class name and container pair, and on a
 * miss asks the provider and stores the answer. A null answer is stored as a shared marker symbol,
 * so misses are not recomputed until the next change.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.ChildrenImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class ScopesCache {
  /**
   * Keyed by class name, not instance, so two instances of one provider class share entries.
   * ConcurrentHashMap does not accept null values, hence the marker for null results.
   */
  private final ConcurrentHashMap<Pair<String, RContainer>, Symbol> symbolCache = new ConcurrentHashMap<Pair<String, RContainer>, Symbol>();
  /**
   * Holds -1 until the first call stores a real count.
   */
  private long modificationStamp = -1;
   
  /**
   * Placeholder stored in place of null. Every query returns null or an empty result, and it
   * reports the default project as its own.
   */
  private static class NullSymbol implements Symbol {
    @Override
    public String getName() {
      return null;
    }

    @NotNull
    @Override
    public Type getType() {
      return Type.TEXT_RESOLVE;
    }

    @Override
    public Symbol getParentSymbol() {
      return null;
    }

    @Override
    public Symbol getRootSymbol() {
      // Resolved against the default project, since the marker has no project of its own.
      return SymbolUtil.getRootSymbol(getProject());
    }

    @Override
    public Icon getExplicitIcon() {
      return null;
    }

    @Override
    public PsiElement getPsiElement() {
      return null;
    }

    @NotNull
    @Override
    public Collection<PsiElement> getAllDeclarations(@Nullable PsiElement context) {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public Children getChildren(PsiElement context) {
      return ChildrenImpl.EMPTY_CHILDREN;
    }

    @NotNull
    @Override
    public List<Symbol> getChildren(Type symbolType, @Nullable PsiElement contextType) {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<Symbol> getChildren(TypeSet types, PsiElement context) {
      return Collections.emptyList();
    }

    @Override
    public Module getModule() {
      return null;
    }

    @NotNull
    @Override
    public Project getProject() {
      return ProjectManager.getInstance().getDefaultProject();
    }

  }
  // Marker stored in the cache for containers that have no specific symbol
  private static final Symbol nullSymbol = new NullSymbol();

  public ScopesCache() {
  }

  public Symbol getAndCacheSymbol(final RubySymbolProviderBase provider,
                                  final PsiElement element,
                                  final RContainer container) {
    long currentStamp = element.getManager().getModificationTracker().getOutOfCodeBlockModificationCount();
    // Example: with 5 stored and a structural edit raising the count to 6, the map is emptied and
    // every provider's symbols are rebuilt on demand.
    if (currentStamp != modificationStamp) {
      modificationStamp = currentStamp;
      symbolCache.clear();
    }

    Symbol result;
    Pair<String, RContainer> key = Pair.create(provider.getClass().getName(), container);
    if (symbolCache.containsKey(key)) {
      result = symbolCache.get(key);
      // A present key holding the marker means the provider was already asked and answered null.
      if (result == nullSymbol) {
        return null;
      }
    } else {
      result = provider.getSpecificSymbol(element, container);
      symbolCache.put(key, result != null ? result : nullSymbol);
    }
    return result;
  }

  /**
   * Leaves the stamp unchanged, so entries are rebuilt lazily on later calls even with no further
   * PSI change.
   */
  public void clear() {
    symbolCache.clear();
  }

  public static ScopesCache getInstance(Project project) {
    // One instance per project, so all providers in a project share the map and the stamp.
    return ServiceManager.getService(project, ScopesCache.class);
  }
}
