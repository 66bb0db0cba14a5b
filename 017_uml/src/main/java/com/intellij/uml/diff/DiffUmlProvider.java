/*
 * Registers the "DIFF" diagram type and gives the framework its element, color, category, VFS and
 * extras managers, with no visibility rules and no relationship manager. Callers share the one
 * INSTANCE. The data model is built either from the element passed in or, when a diagram file is
 * given, from the element and change list stored on that file as user data.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramRelationshipManager;
import com.intellij.diagram.DiagramVisibilityManager;
import com.intellij.diagram.EmptyDiagramVisibilityManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vcs.changes.LocalChangeList;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uml.utils.UmlBundle;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiffUmlProvider extends DiagramProvider<UmlDiffElement> {
  /**
   * Shared instance that DiffUmlDataModel passes to its superclass.
   */
  public static final DiffUmlProvider INSTANCE = new DiffUmlProvider();
  private static final String ID = "DIFF";

  private final DiagramVisibilityManager myVisibilityManager;
  private final DiffUmlElementManager myElementManager;
  private final DiffUmlVfsResolver myVfsResolver;
  private final DiffUmlColorManager myColorManager = new DiffUmlColorManager();
  private final DiffUmlCategoryManager myCategoryManager = new DiffUmlCategoryManager();
  private final DiffUmlExtras myExtras = new DiffUmlExtras();
  public static final String SHOW_CHANGES = "$SHOW_CHANGES$";
  /**
   * Key under which ShowChangesAction stores the chosen change list on the diagram file;
   * createDataModel reads it back.
   */
  static final Key<LocalChangeList> CHANGE_LIST = Key.create("CHANGE_LIST");

  public DiffUmlProvider() {
    myVisibilityManager = new EmptyDiagramVisibilityManager();
    myElementManager = new DiffUmlElementManager();
    myVfsResolver = new DiffUmlVfsResolver();
  }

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

  public DiffUmlElementManager getElementManager() {
    return myElementManager;
  }

  public DiffUmlVfsResolver getVfsResolver() {
    return myVfsResolver;
  }

  public DiagramRelationshipManager getRelationshipManager() {
    // Edges come from the trackers in DiffUmlDataModel rather than from a relationship manager.
    return DiagramRelationshipManager.NO_RELATIONSHIP_MANAGER;
  }

  public String getPresentableName() {
    return UmlBundle.message("diff.presentable.name");
  }

  public DiffUmlDataModel createDataModel(@NotNull Project project, @Nullable UmlDiffElement element, @Nullable VirtualFile file,
                                          DiagramPresentationModel presentationModel) {
    // With a file, the passed element is ignored in favor of the file's ORIGINAL_ELEMENT; with no
    // file, the change list is null, so the model loads changes from the element's revision
    // instead.
    return new DiffUmlDataModel(project, (file == null ? element : (UmlDiffElement)file.getUserData(ORIGINAL_ELEMENT)),
                                file == null ? null : (LocalChangeList)file.getUserData(CHANGE_LIST));
  }

  public DiagramColorManager getColorManager() {
    return myColorManager;
  }

  @NotNull
  public DiffUmlExtras getExtras() {
    return myExtras;
  }
}
