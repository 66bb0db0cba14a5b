/*
 * Provides the gems dependency diagram under the ID GemsDependency, handing out one element
 * manager, VFS resolver, content manager and color manager, each created along with the provider.
 * createDataModel expects its element argument to be a GemsUmlDummyModel and builds a
 * GemsUmlDataModel from that element's module and gem, so the element works as a carrier, not as a
 * class to draw.
 */
package com.intellij.diagram.gems;

import com.intellij.diagram.BaseDiagramProvider;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class GemsUmlDiagramProvider extends BaseDiagramProvider<RClass> {

  private static final String ID = "GemsDependency";

  private GemsUmlElementManager myElementManager = new GemsUmlElementManager();
  private DiagramVfsResolver<RClass> myVfsResolver = new GemsUmlVfsResolver();
  private DiagramNodeContentManager myContentManager = new GemsUmlCategoryManager();
  private DiagramColorManager myColorManager = new GemsDiagramColorManager();

  /**
   * The pattern allows only letters, digits, underscores and hyphens, and GemsDependency matches
   * it.
   */
  @Pattern("[a-zA-Z0-9_-]*")
  public String getID() {
    return ID;
  }

  public DiagramElementManager<RClass> getElementManager() {
    return myElementManager;
  }

  public DiagramVfsResolver<RClass> getVfsResolver() {
    return myVfsResolver;
  }

  @Override
  public DiagramNodeContentManager getNodeContentManager() {
    return myContentManager;
  }

  @Override
  public DiagramColorManager getColorManager() {
    return myColorManager;
  }

  public String getPresentableName() {
    return "Gem model dependency diagram";
  }

  public DiagramDataModel<RClass> createDataModel(@NotNull final Project project, @Nullable final RClass element,
                                           @Nullable final VirtualFile file, final DiagramPresentationModel presentationModel) {
    // Any other RClass makes this cast throw ClassCastException, and a null element makes the next
    // line throw NullPointerException.
    GemsUmlDummyModel dummyModel = (GemsUmlDummyModel)element;
    return new GemsUmlDataModel(dummyModel.getModule(), dummyModel.getGem());

  }

  @Nullable
  public static DiagramProvider<RClass> getInstance() {
    // Looks up the provider through the base class by ID instead of creating a new one; the result
    // is null when no provider matches.
    return findByID(ID);
  }
}
