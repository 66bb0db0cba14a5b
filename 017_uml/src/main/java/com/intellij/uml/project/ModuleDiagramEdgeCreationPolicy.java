/*
 * Governs drawing new dependency edges in the module diagram: only module nodes may start an edge,
 * any node may be a target, and a target is refused when the source module already has an order
 * entry for it, looked up through ModulesUmlEdge.findOrderEntry.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramEdgeCreationPolicy;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;

import org.jetbrains.annotations.NotNull;

class ModuleDiagramEdgeCreationPolicy extends DiagramEdgeCreationPolicy<ModuleItem> {
  public boolean acceptSource(@NotNull final DiagramNode<ModuleItem> source) {
    return source.getIdentifyingElement().isModule();
  }

  public boolean acceptTarget(@NotNull final DiagramNode<ModuleItem> target) {
    return true;
  }

  public boolean acceptTargetWithSource(final DiagramNode<ModuleItem> target, final DiagramNode<ModuleItem> source) {
    final Module module = source.getIdentifyingElement().getModule();
    // A non-null order entry means the dependency already exists, so drawing a duplicate edge is
    // rejected.
    return ModulesUmlEdge.findOrderEntry(ModuleRootManager.getInstance(module), target.getIdentifyingElement()) == null;
  }

  @NotNull
  public String getLineToActionName() {
    return "Add Dependency...";
  }

  @NotNull
  public String getLineToActionDescription() {
    return "Add dependency for a module";
  }
}
