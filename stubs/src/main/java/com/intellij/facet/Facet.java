// Stand-in for the host's com.intellij.facet.Facet.
package com.intellij.facet;

import com.intellij.openapi.module.Module;

/** Stand-in for com.intellij.facet.Facet: a framework's settings attached to a module. */
public class Facet<C> {
  private final FacetType myFacetType;
  private final Module myModule;
  private final String myName;
  private final C myConfiguration;
  /**
   * No getUnderlyingFacet here, unlike the IDE's Facet.
   */
  private final Facet myUnderlyingFacet;

  public Facet() {
    this(null, null, null, null, null);
  }

  public Facet(FacetType facetType, Module module, String name, C configuration, Facet underlyingFacet) {
    myFacetType = facetType;
    myModule = module;
    myName = name;
    myConfiguration = configuration;
    myUnderlyingFacet = underlyingFacet;
  }

  public FacetType getType() { return myFacetType; }
  public Module getModule() { return myModule; }
  public String getName() { return myName; }
  public C getConfiguration() { return myConfiguration; }
}
