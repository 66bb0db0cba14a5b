/*
 * Connects database elements to the diagram framework. It builds one instance each of the
 * visibility, category, element, file-resolver, relationship and extras helpers with the provider,
 * and every getter returns that same instance on each call. The constructor gives the element
 * manager a back-reference to this provider. Only data models are created fresh on each request.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramRelationshipManager;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.DiagramVisibilityManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbElement;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbDiagramProvider extends DiagramProvider<DbElement> {

  public static final String ID = "DATABASE";
  private final DbUmlVisibilityManager myVisibilityManager = new DbUmlVisibilityManager();
  private final DbDiagramCategoryManager myCategoryManager = new DbDiagramCategoryManager();
  private final DbDiagramElementManager myElementManager = new DbDiagramElementManager();
  private final DbDiagramVfsResolver myVfsResolver = new DbDiagramVfsResolver();
  private final DbDiagramRelationshipManager myRelationshipManager = new DbDiagramRelationshipManager();
  private final DbDiagramExtras myExtras = new DbDiagramExtras();

  public DbDiagramProvider() {
    // The element manager gets its link back to this provider here, before any getter can hand
    // that manager out.
    myElementManager.setUmlProvider(this);
  }

  /**
   * The returned id must match this pattern of letters, digits, underscores and hyphens, which
   * "DATABASE" does.
   */
  @Pattern("[a-zA-Z0-9_-]*")
  public String getID() {
    return ID;
  }

  public DiagramVisibilityManager createVisibilityManager() {
    return myVisibilityManager;
  }

  public DiagramNodeContentManager getNodeContentManager() {
    return myCategoryManager;
  }

  public DiagramElementManager<DbElement> getElementManager() {
    return myElementManager;
  }

  public DiagramVfsResolver<DbElement> getVfsResolver() {
    return myVfsResolver;
  }

  public DiagramRelationshipManager<DbElement> getRelationshipManager() {
    return myRelationshipManager;
  }

  @Override
  public DiagramDataModel<DbElement> createDataModel(@NotNull Project project, @Nullable DbElement data, @Nullable VirtualFile file, DiagramPresentationModel presentationModel) {
    // Only the project and the root element are passed on; the element may be null, and the file
    // and presentation model arguments are not used.
    return new DbDiagramDataModel(project, data, this);
  }

  @NotNull
  @Override
  public DbDiagramExtras getExtras() {
    return myExtras;
  }

  public String getActionName(boolean isPopup) {
    return "Visualisation";
  }

  public String getPresentableName() {
    return "DB Diagrams";
  }

}
