package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

/**
 * Stand-in for com.intellij.psi.impl.source.resolve.ResolveCache: the project's cache of resolve results. The stand-in
 * host sends no PSI change events to clear a cache, so it resolves every time.
 */
public class ResolveCache {
  private static final java.util.Map<Project, ResolveCache> ourInstances = new java.util.WeakHashMap<Project, ResolveCache>();

  public static synchronized ResolveCache getInstance(Project project) {
    return ourInstances.computeIfAbsent(project, p -> new ResolveCache());
  }

  @SuppressWarnings("unchecked")
  public ResolveResult[] resolveWithCaching(PsiPolyVariantReference ref, ResolveCache.PolyVariantResolver resolver,
                                            boolean needToPreventRecursion, boolean incompleteCode) {
    // As in the host, a resolve that asks for itself again (a reference whose scope resolves it) gets nothing.
    ResolveResult[] results = needToPreventRecursion
                              ? com.intellij.openapi.util.RecursionManager.doPreventingRecursion(
                                  java.util.Arrays.asList(ref.getElement(), incompleteCode), true, new com.intellij.openapi.util.Computable<ResolveResult[]>() {
                                    @Override
                                    public ResolveResult[] compute() {
                                      return resolver.resolve(ref, incompleteCode);
                                    }
                                  })
                              : resolver.resolve(ref, incompleteCode);
    return results == null ? ResolveResult.EMPTY_ARRAY : results;
  }

  public interface PolyVariantResolver<T> {
    /**
     * Defaults to null, where the host's method is abstract; resolveWithCaching turns that null
     * into an empty array.
     */
    default ResolveResult[] resolve(T p0, boolean p1) { return null; }
  }
}
