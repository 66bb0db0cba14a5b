/*
 * Top-level models node of the Rails project view. create resolves the models root URL from the
 * module's Rails paths and builds a node only when that folder exists. containsImpl widens the
 * inherited subtree rule so that the migrations tree and the DB schema file also belong to this
 * node. getChildrenImpl puts a MigrationsFolder node first when the migrations directory resolves,
 * then appends the inherited children. Presentation is a fixed bundled label with the models icon,
 * and the node always shows an expand marker.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class ModelsFolderNode extends ModelsSubFolderNode {
  /**
   * Resolved once, when the class loads, and shared by presentation and test output.
   */
  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.model.presentable");

  protected ModelsFolderNode(@NotNull final Module module,
                             @NotNull final VirtualFile folder,
                             final ViewSettings viewSettings) {
    super(module, folder, viewSettings);
  }

  @Nullable
  public static ModelsFolderNode create(@NotNull final Module module, ViewSettings viewSettings) {
    final VirtualFile modelsFolder = findModelsFolder(module);
    return modelsFolder == null ? null : new ModelsFolderNode(module, modelsFolder, viewSettings);
  }

  @Nullable
  private static VirtualFile findModelsFolder(final Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    // The module must have Rails paths; with assertions disabled, a null here fails on the next
    // line instead.
    assert paths != null;

    final String url = paths.getModelsRootURL();
    final VirtualFileManager fileManager = VirtualFileManager.getInstance();
    return fileManager.findFileByUrl(url);
  }

  protected boolean containsImpl(@NotNull final VirtualFile file) {
    // A file belongs here if the models subtree claims it or it is migration or schema material.
    return super.containsImpl(file) || isInDBScope(file);
  }

  private boolean isInDBScope(final VirtualFile file) {
    final VirtualFile migrations = RailsUtil.getMigrationsRoot(getModule());
    // Because && binds tighter than ||, this reads as (migrations root found and an ancestor of
    // file) or (file is the DB schema); the false argument makes the migrations root itself count.
    return migrations != null && VfsUtil.isAncestor(migrations, file, false)
                                                  ||
                                                  MigrationsFolder.isFileDBSchema(file, getModule());
  }

  protected String getTestPresentationImpl(@NotNull final NodeId nodeId, @NotNull final PsiElement psiElement) {
    return presentableName;
  }

  protected void updateImpl(PresentationData data) {
    // super.updateImpl is not called, so only the icon and text set here apply.
    data.setIcon(RailsIcons.RAILS_MODELS_FOLDER_NODE);
    data.setPresentableText(presentableName);
  }

  protected Collection<AbstractTreeNode> getChildrenImpl() {
    final List<AbstractTreeNode> nodes = new ArrayList<AbstractTreeNode>();
    final Module module = getModule();
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    assert paths != null;
    final String migrationsRootUrl = paths.getMigrationsRootURL();
    final VirtualFileManager manager = VirtualFileManager.getInstance();
    final VirtualFile migrationsDir = manager.findFileByUrl(migrationsRootUrl);
    // The migrations node is added only when its directory resolves; MigrationsFolder receives
    // just the module and settings.
    if (migrationsDir != null) {
      nodes.add(new MigrationsFolder(module, getSettings()));
    }
    // Inherited children go after the migrations node so it stays first; a null list is skipped.
    final Collection<AbstractTreeNode> list = super.getChildrenImpl();
    if (list != null)
      nodes.addAll(list);
    return nodes;
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.MODELS_FOLDER;
  }

  public boolean isAlwaysShowPlus() {
    // The tree shows the expand marker without first computing children.
    return true;
  }
}
