/*
 * Registers the Rails model diagram under the ID "RailsDependency" and hands the framework one
 * shared instance each of its element manager, VFS resolver, node content manager, color manager,
 * extras and two create-model actions. createDataModel builds a RailsUmlDataModel from the module
 * carried by the initial element. getInstance looks this provider up by its ID, which is how the
 * data model's constructor finds it.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.BaseDiagramProvider;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.rails.actions.CreateActiveRecordModel;
import com.intellij.diagram.rails.actions.CreateMongoModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import icons.RubyIcons;

import javax.swing.Icon;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailsUmlDiagramProvider extends BaseDiagramProvider<RClass> {

  private static final String ID = "RailsDependency";
  private RailsUmlElementManager myElementManager = new RailsUmlElementManager();
  private DiagramVfsResolver<RClass> myVfsResolver = new RailsUmlVfsResolver();
  private DiagramNodeContentManager myContentManager = new RailUmlCategoryManager();
  private DiagramColorManager myColorManager = new RailDiagramColorManager();
  private DiagramExtras<RClass> myExtras = new RailsDiagramExtras();

  /**
   * Offers creating an ActiveRecord model and a Mongo model from the diagram.
   */
  DiagramCreateNewElementAction[] myActions = new DiagramCreateNewElementAction[] {
          new CreateActiveRecordModel(),new CreateMongoModel()
  };

  @NotNull
  @Override
  public DiagramExtras<RClass> getExtras() {
    return myExtras;
  }

  @Override
  @Pattern("[a-zA-Z0-9_-]*")
  public String getID() {
    // The returned ID has to match the annotated pattern of letters, digits, underscores and
    // hyphens.
    return ID;
  }

  public DiagramNodeContentManager getNodeContentManager() {
    return myContentManager;
  }

  public DiagramElementManager<RClass> getElementManager() {
    return myElementManager;
  }

  public DiagramVfsResolver<RClass> getVfsResolver() {
    return myVfsResolver;
  }

  public DiagramColorManager getColorManager() {
    return myColorManager;
  }

  public String getPresentableName() {
    // The display name comes from the Ruby resource bundle rather than being hard-coded.
    return RBundle.message("diagrams.rails.presentable.name");
  }

  @Override
  public DiagramCreateNewElementAction[] getCreateNewActions() {
    return myActions;
  }

  @Override
  public DiagramDataModel<RClass> createDataModel(@NotNull final Project project,
                                                  @Nullable final RClass element,
                                                  @Nullable final VirtualFile file,
                                                  final DiagramPresentationModel presentationModel) {
    if (element != null) {
      // The cast assumes the initial element is a RailsUmlInitialDummyModel; any other RClass
      // would throw ClassCastException.
      RailsUmlInitialDummyModel dummyModel = (RailsUmlInitialDummyModel)element;
      return new RailsUmlDataModel(dummyModel.getModule());
    }
    // Without an initial element no model is created and the caller gets null.
    return null;
  }

  public Icon getActionIcon(boolean popup) {
    return RubyIcons.Rails.Rails_small;
  }

  @Nullable
  public static DiagramProvider<RClass> getInstance() {
    // Returns null if no provider with this ID is registered, which is why the result is marked
    // nullable.
    return findByID(ID);
  }
}
