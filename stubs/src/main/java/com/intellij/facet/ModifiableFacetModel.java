package com.intellij.facet;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.facet.ModifiableFacetModel: facets added, then committed (the stand-in's modules keep no facets). */
public class ModifiableFacetModel {
  private final List<Facet> myAdded = new ArrayList<Facet>();

  public void addFacet(Facet facet) { myAdded.add(facet); }

  public Facet[] getAllFacets() { return myAdded.toArray(new Facet[0]); }

  public void commit() { }
}
