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

  /** A model to add facets through; the stand-in keeps none after commit. */
  public ModifiableFacetModel createModifiableModel() {
    return new ModifiableFacetModel();
  }

  /** Has the type make a facet (the stand-in's manager knows no module, so none is given). */
  public <F, C> F createFacet(FacetType<F, C> type, String name, C configuration, Facet underlying) {
    return type.createFacet(null, name, configuration, underlying);
  }
}
