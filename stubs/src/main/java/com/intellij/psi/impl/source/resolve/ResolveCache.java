// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

/** Stand-in for com.intellij.psi.impl.source.resolve.ResolveCache: only what this project calls, see stubs/README.md. */
public class ResolveCache {
  public static ResolveCache getInstance(Project p0) { return null; }
  public ResolveResult[] resolveWithCaching(PsiPolyVariantReference p0, ResolveCache.PolyVariantResolver p1, boolean p2, boolean p3) { return null; }
  public interface PolyVariantResolver<T> {
    default ResolveResult[] resolve(T p0, boolean p1) { return null; }
  }
}
