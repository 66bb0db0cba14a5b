// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.facet;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;

/** Stand-in for com.intellij.facet.FacetType: only what this project calls, see stubs/README.md. */
public class FacetType<T0, T1> {
  public <R> R findInstance(Class p0) { return null; }
  public T1 createDefaultConfiguration() { return null; }
  public T0 createFacet(Module p0, String p1, T1 p2, Facet p3) { return null; }
  public boolean isSuitableModuleType(ModuleType p0) { return false; }
}
