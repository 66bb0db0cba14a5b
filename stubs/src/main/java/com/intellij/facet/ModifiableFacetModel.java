package com.intellij.facet;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.facet.ModifiableFacetModel: facets added, then committed to their module's facet manager. */
public class ModifiableFacetModel {
  private final List<Facet> myAdded = new ArrayList<Facet>();
  private final List<Facet> myModuleFacets;

  public ModifiableFacetModel() { this(new ArrayList<Facet>()); }

  ModifiableFacetModel(List<Facet> moduleFacets) { myModuleFacets = moduleFacets; }

  public void addFacet(Facet facet) { myAdded.add(facet); }

  public Facet[] getAllFacets() { return myAdded.toArray(new Facet[0]); }

  public void commit() {
    myModuleFacets.addAll(myAdded);
    myAdded.clear();
  }
}
