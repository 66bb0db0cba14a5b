/*
 * Registers the gem dependency diagram under the ID "GemDependency" and hands out its element
 * manager, VFS resolver, extras, action name and icon. createDataModel expects the root element to
 * be a DummyGemInfo, as made by the element manager's findInDataContext or the resolver. It builds
 * a data model for that placeholder's module. Nodes and the data model reach this provider through
 * getInstance, which looks it up by ID. getModule delegates to the element manager, which holds
 * the module from the last data context it inspected.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.BaseDiagramProvider;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import icons.RubyIcons;

import javax.swing.Icon;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;

public class GemDependencyDiagramProvider extends BaseDiagramProvider<GemInfo> {

  private GemDependencyElementManager myElementManager = new GemDependencyElementManager();
  private DiagramVfsResolver<GemInfo> myVfsResolver = new GemDependencyVfsResolver();
  private com.intellij.diagram.extras.DiagramExtras<GemInfo> myExtras = new GemDependencyExtras();

  private static final String ID = "GemDependency";

  /**
   * The pattern limits the ID to letters, digits, underscores and hyphens.
   */
  @Pattern("[a-zA-Z0-9_-]*")
  public String getID() {
    return ID;
  }

  @NotNull
  public DiagramExtras<GemInfo> getExtras() {
    return myExtras;
  }

  public String getActionName(boolean popup) {
    return RBundle.message("diagrams.gems.action.name");
  }

  public DiagramElementManager<GemInfo> getElementManager() {
    return myElementManager;
  }

  public DiagramVfsResolver<GemInfo> getVfsResolver() {
    return myVfsResolver;
  }

  public String getPresentableName() {
    return RBundle.message("diagrams.gems.presentable.name");
  }

  public Icon getActionIcon(boolean toUseModifiedIcon) {
    return RubyIcons.Ruby.Rubygems;
  }

  @Override
  public DiagramDataModel<GemInfo> createDataModel(@NotNull final Project project,
                                                   @Nullable final GemInfo element,
                                                   @Nullable final VirtualFile file,
                                                   final DiagramPresentationModel presentation) {
    // Precondition: element is a non-null DummyGemInfo; a plain GemInfo would fail the cast.
    assert element != null;
    return new GemDependencyDataModel(project, ((DummyGemInfo) element).getModule());
  }

  @Nullable
  public static DiagramProvider<GemInfo> getInstance() {
    // Nullable: the lookup gives null when no provider with this ID is registered.
    return findByID(ID);
  }

  @Nullable
  public Module getModule() {
    return myElementManager.getModule();
  }
}
