/*
 * Per-module service for model associations: getInstance fetches the implementation registered for
 * a module. That implementation answers the relationships between a source and a target class, the
 * properties of one class and the list of model classes. refresh has no arguments or result, so
 * what it updates is up to the implementation.
 */
package com.intellij.diagram.rails.associations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public abstract class AssociationManager {
  public static AssociationManager getInstance(@NotNull Module module) {
    return ModuleServiceManager.getService(module, AssociationManager.class);
  }

  public abstract void refresh();

  public abstract List<AssociationRelationship> getRelationships(RClass source, RClass target);

  public abstract List<AssociationProperty> getProperties(RClass rClass);

  public abstract List<RClass> getModelClasses();
}
