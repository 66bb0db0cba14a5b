/*
 * Pairs two module diagram nodes with a relationship kind and an optional colour. Path views set
 * the colour, and plain refreshes leave it null. The static findOrderEntry walks a module's order
 * entries to find the one that refers to a given module or library item.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;

import java.awt.Color;

import org.jetbrains.annotations.Nullable;

/** A dependency edge of the module diagram; an edge of a shown path has that path's colour. */
public class ModulesUmlEdge extends DiagramEdgeBase<ModuleItem> {
  private final Color myColor;

  public ModulesUmlEdge(DiagramNode<ModuleItem> source, DiagramNode<ModuleItem> target, DiagramRelationshipInfo relationship) {
    // This shorter form makes an uncoloured edge.
    this(source, target, relationship, null);
  }

  public ModulesUmlEdge(DiagramNode<ModuleItem> source, DiagramNode<ModuleItem> target, DiagramRelationshipInfo relationship,
                        @Nullable Color color) {
    super(source, target, relationship);
    myColor = color;
  }

  @Nullable
  public Color getColor() {
    return myColor;
  }

  /** The order entry of the module that points at the item (module or library), or null. */
  @Nullable
  public static OrderEntry findOrderEntry(ModuleRootManager manager, ModuleItem item) {
    // Entries are checked in order, and the first match is returned.
    for (OrderEntry entry : manager.getOrderEntries()) {
      // The match uses equals against the entry's module, so an entry whose module is unresolved,
      // and thus null, never matches.
      if (item.isModule() && entry instanceof ModuleOrderEntry && item.getModule().equals(((ModuleOrderEntry)entry).getModule())) {
        return entry;
      }
      if (item.isLibrary() && entry instanceof LibraryOrderEntry && item.getLibrary().equals(((LibraryOrderEntry)entry).getLibrary())) {
        return entry;
      }
    }
    return null;
  }
}
