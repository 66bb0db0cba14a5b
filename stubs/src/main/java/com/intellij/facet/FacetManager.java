package com.intellij.facet;

import com.intellij.openapi.module.Module;

/**
 * Stand-in for com.intellij.facet.FacetManager: the facets (framework settings) of a module. The stand-in's
 * modules carry no facets.
 */
public class FacetManager {
  private static final FacetManager EMPTY = new FacetManager();

  public static FacetManager getInstance(Module module) {
    return EMPTY;
  }

  public Facet[] getAllFacets() {
    return new Facet[0];
  }
}
