/*
 * Keeps the diagram's nodes in an insertion-ordered map keyed by item and rebuilds the edge list
 * from scratch on each refresh, either from every module's dependencies or from a given list of
 * paths. Every change bumps a counter that the modification tracker reports. Edges are made only
 * between items that already have nodes, so a refresh never adds nodes.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.ModificationTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data model of the module diagram: module and library nodes, with an edge for each dependency
 * between nodes shown, or, after paths were shown, only the edges along those paths.
 */
public class ModulesUmlDataModel extends DiagramDataModel<ModuleItem> {
  /**
   * Lookups rely on ModuleItem equality, so a new ModuleItem for the same module finds the stored
   * node.
   */
  private final Map<ModuleItem, ModulesUmlNode> myNodes = new LinkedHashMap<ModuleItem, ModulesUmlNode>();
  private final List<ModulesUmlEdge> myEdges = new ArrayList<ModulesUmlEdge>();
  private long myModificationCount;

  public ModulesUmlDataModel(Project project, DiagramProvider<ModuleItem> provider) {
    super(project, provider);
  }

  public Collection<DiagramNode<ModuleItem>> getNodes() {
    // Returns a copy, so a caller that adds or removes nodes while iterating does not disturb the
    // map.
    return new ArrayList<DiagramNode<ModuleItem>>(myNodes.values());
  }

  public Collection<DiagramEdge<ModuleItem>> getEdges() {
    return new ArrayList<DiagramEdge<ModuleItem>>(myEdges);
  }

  public String getNodeName(DiagramNode<ModuleItem> node) {
    return node.getName();
  }

  /** Null when the item is already shown. */
  public DiagramNode<ModuleItem> addElement(ModuleItem item) {
    // Adding the same module a second time returns null and leaves the counter unchanged.
    if (item == null || myNodes.containsKey(item)) return null;
    ModulesUmlNode node = new ModulesUmlNode(item, getProvider());
    myNodes.put(item, node);
    myModificationCount++;
    return node;
  }

  public void removeNode(DiagramNode<ModuleItem> node) {
    // Edges to or from the removed node stay in myEdges until the next refresh.
    myNodes.remove(node.getIdentifyingElement());
    myModificationCount++;
  }

  public boolean hasElement(ModuleItem item) {
    return myNodes.containsKey(item);
  }

  /** An edge for every module or library dependency between the nodes shown. */
  public void refreshDataModel() {
    myEdges.clear();
    for (ModulesUmlNode node : myNodes.values()) {
      ModuleItem item = node.getIdentifyingElement();
      if (!item.isModule()) continue;
      // Dependencies without a node are dropped inside addEdge. With modules A and B shown, where
      // A depends on B and C, only the edge from A to B is made.
      for (Module dependency : ModuleRootManager.getInstance(item.getModule()).getDependencies()) {
        addEdge(node, new ModuleItem(dependency), ModulesUmlRelationships.MODULE, null);
      }
      for (Library library : UmlModulesUtils.getModuleLibraries(item.getModule())) {
        addEdge(node, new ModuleItem(library, getProject()), ModulesUmlRelationships.LIB, null);
      }
    }
    myModificationCount++;
  }

  /** Only the edges along the given paths, each path in its own colour. */
  public void refreshDataModel(List<DependencyPath> paths) {
    myEdges.clear();
    // The path index picks the colour: the first path gets getColor(0), the second getColor(1),
    // and so on.
    for (int i = 0; i < paths.size(); i++) {
      Module[] path = paths.get(i).getPaths();
      // A path of n modules gives n-1 edges. For A, B, C that is A to B and B to C.
      for (int j = 0; j + 1 < path.length; j++) {
        ModulesUmlNode from = myNodes.get(new ModuleItem(path[j]));
        addEdge(from, new ModuleItem(path[j + 1]), ModulesUmlRelationships.MODULE, ModulesUmlColorManager.getColor(i));
      }
    }
    myModificationCount++;
  }

  private void addEdge(ModulesUmlNode from, ModuleItem to, com.intellij.diagram.DiagramRelationshipInfo relationship, java.awt.Color color) {
    // A missing node at either end makes no edge instead of failing, which is why from may be null
    // here.
    ModulesUmlNode target = myNodes.get(to);
    if (from != null && target != null) {
      myEdges.add(new ModulesUmlEdge(from, target, relationship, color));
    }
  }

  public ModificationTracker getModificationTracker() {
    return new ModificationTracker() {
      public long getModificationCount() {
        return myModificationCount;
      }
    };
  }
}
