/*
 * Base class for a diagram kind. Subclasses must supply an ID, an element manager, a resolver, a
 * presentable name and a data model; every other hook defaults to having nothing extra. Providers
 * are read from the extension point, and findByID picks one of them by comparing IDs.
 */
package com.intellij.diagram;

import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.actions.DiagramCreateNewNodeElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.Icon;

/** A diagram kind: registered under the extension point {@code com.intellij.diagram.Provider}. */
public abstract class DiagramProvider<T> {
  public static final ExtensionPointName<DiagramProvider> EP_NAME = ExtensionPointName.create("com.intellij.diagram.Provider");
  public static final Key<Object> ORIGINAL_ELEMENT = Key.create("ORIGINAL_ELEMENT");

  public abstract String getID();
  public abstract DiagramElementManager<T> getElementManager();
  public abstract DiagramVfsResolver<T> getVfsResolver();
  public abstract String getPresentableName();
  public abstract DiagramDataModel<T> createDataModel(Project project, T element, VirtualFile file, DiagramPresentationModel presentationModel);

  public DiagramRelationshipManager<T> getRelationshipManager() {
    // Defaults to one shared manager that reports no relationship between any two elements and has
    // no categories.
    return DiagramRelationshipManager.NO_RELATIONSHIP_MANAGER;
  }

  public DiagramVisibilityManager createVisibilityManager() {
    return EmptyDiagramVisibilityManager.INSTANCE;
  }

  public DiagramNodeContentManager getNodeContentManager() {
    // Each call builds a new manager whose category list is empty.
    return new AbstractDiagramNodeContentManager() {
      public DiagramCategory[] getContentCategories() {
        return new DiagramCategory[0];
      }
    };
  }

  public DiagramColorManager getColorManager() {
    return new DiagramColorManager();
  }

  public DiagramExtras<T> getExtras() {
    return new DiagramExtras<T>();
  }

  /**
   * Null by default, so the provider offers no edge creation policy.
   */
  public DiagramEdgeCreationPolicy<T> getEdgeCreationPolicy() {
    return null;
  }

  public DiagramCreateNewElementAction<T, ?>[] getCreateNewActions() {
    return new DiagramCreateNewElementAction[0];
  }

  public DiagramCreateNewNodeElementAction<T, ?>[] getCreateNewNodeElementActions() {
    return new DiagramCreateNewNodeElementAction[0];
  }

  public DiagramScopeManager<T> createScopeManager(Project project) {
    // Null by default, so this diagram kind has no scope manager.
    return null;
  }

  public String getActionName(boolean isPopup) {
    // Uses the presentable name for both popup and non-popup menus unless overridden.
    return getPresentableName();
  }

  public Icon getActionIcon(boolean isPopup) {
    return null;
  }

  public String toString() {
    // A provider prints as its ID.
    return getID();
  }

  public static DiagramProvider[] getProviders() {
    return Extensions.getExtensions(EP_NAME);
  }

  /** The registered provider with this ID, or null. */
  @SuppressWarnings("unchecked")
  public static <T> DiagramProvider<T> findByID(String id) {
    for (DiagramProvider provider : getProviders()) {
      // Calls equals on the provider's ID, so a null id argument matches nothing. When two
      // providers share an ID, the first one in getProviders order wins.
      if (provider.getID().equals(id)) {
        return provider;
      }
    }
    return null;
  }
}
