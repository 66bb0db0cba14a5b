/*
 * Supplies extras for the database diagram: drag and drop of tables and data sources, no extra
 * element providers, and a help topic id. The drag-and-drop provider's accept check decides what
 * may be dropped. wrapToModelObject then turns the dropped object into a one-element array.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.providers.DiagramDnDProvider;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbTableElement;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DbDiagramExtras extends DiagramExtras<DbElement> {
  private final DiagramDnDProvider<DbElement> DND_PROVIDER = new DiagramDnDProvider<DbElement>() {
    public boolean isAcceptedForDnD(Object element, Project project) {
      // Accepts only tables and data sources; schemas and catalogs are not accepted here, though
      // the element manager accepts them as nodes.
      return element instanceof DbTableElement ||
             element instanceof DbDataSourceElement;
    }

    public DbElement[] wrapToModelObject(Object element, Project project) {
      // Casts without checking, relying on isAcceptedForDnD having accepted the element first.
      return new DbElement[]{(DbElement)element};
    }
  };
  public DiagramElementsProvider<DbElement>[] getElementsProviders() {
    // No element providers are offered.
    return DiagramElementsProvider.EMPTY_ARRAY;
  }

  public DiagramDnDProvider<DbElement> getDnDProvider() {
    return DND_PROVIDER;
  }

  @Nullable
  public Object getData(String dataId, List<DiagramNode<DbElement>> nodes, DiagramBuilder builder) {
    if (PlatformDataKeys.HELP_ID.is(dataId)) {
      // Help requests resolve to this fixed topic id. Any other data id falls through to the base
      // class.
      return "reference.persistencediagram";
    }
    return super.getData(dataId, nodes, builder);
  }
}
