package com.intellij.facet;

import com.intellij.openapi.module.Module;

/** Stand-in for com.intellij.facet.FacetManager: the facets (framework settings) of a module, kept once committed. */
public class FacetManager {
  private static final java.util.Map<Module, FacetManager> ourManagers = new java.util.WeakHashMap<>();

  private final Module myModule;
  private final java.util.List<Facet> myFacets = new java.util.concurrent.CopyOnWriteArrayList<>();

  private FacetManager(Module module) {
    myModule = module;
  }

  public static FacetManager getInstance(Module module) {
    synchronized (ourManagers) {
      // One manager per module, made on first call and held weakly; the IDE's is a module service.
      return ourManagers.computeIfAbsent(module, FacetManager::new);
    }
  }

  public Facet[] getAllFacets() {
    return myFacets.toArray(new Facet[0]);
  }

  /** A model to add facets through: they become the module's when it is committed. */
  public ModifiableFacetModel createModifiableModel() {
    return new ModifiableFacetModel(myFacets);
  }

  /** Has the type make a facet of this manager's module. */
  public <F, C> F createFacet(FacetType<F, C> type, String name, C configuration, Facet underlying) {
    return type.createFacet(myModule, name, configuration, underlying);
  }
}
