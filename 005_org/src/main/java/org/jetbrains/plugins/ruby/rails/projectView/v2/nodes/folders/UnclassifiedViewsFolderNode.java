/*
 * Builds the project-view folder node for the Rails views root that lists partials not shown under
 * other nodes, with a fixed partials name, an incomplete-folder icon and the unclassified location
 * label. The static factory resolves the views root through the inherited URL helper and
 * constructs the node. The constructor caches the shared-partials and layouts root URLs from the
 * module's Rails paths, so directory processing can skip those two folders before handing any
 * other directory to the parent, which also drops controller view folders.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import icons.RubyIcons;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsModuleNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class UnclassifiedViewsFolderNode extends UnclassifiedViewsSubFolderNode {
  /**
   * Resolved once when the class loads, so every instance shows the same label.
   */
  private static final String partialsFolderName = RBundle.message("rails.project.module.view.nodes.views.partial.presentable");

  private final String sharedPartialsRootUrl;
  private final String layoutsRootUrl;

  protected UnclassifiedViewsFolderNode(final @NotNull Module module, final @NotNull VirtualFile file, ViewSettings viewSettings) {
    super(module, file, viewSettings);

    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    // With no Rails paths both URLs stay null, and url.equals(null) is then false, so
    // processDirectory skips nothing here.
    this.sharedPartialsRootUrl = paths != null ? paths.getDefaultSharedPartialsRootURL() : null;
    this.layoutsRootUrl = paths != null ? paths.getLayoutsRootURL() : null;
  }

  @Nullable
  public static UnclassifiedViewsFolderNode create(final @NotNull Module module, ViewSettings viewSettings) {
    // findViewsRootFile asserts a non-null result, so with assertions enabled a missing views
    // directory fails there; this null check only takes effect when assertions are off.
    final VirtualFile rootDir = findViewsRootFile(module);
    if (rootDir == null) return null;
    return new UnclassifiedViewsFolderNode(module, rootDir, viewSettings);
  }

  @Override
  public @NotNull RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.VIEWS_PARTIAL_FOLDER;
  }

  @Override
  protected void processDirectory(List<AbstractTreeNode> children, VirtualFile vFile) {
    // Matching uses exact URL string equality against the cached roots.
    String url = vFile.getUrl();

    //Skip other Shared Partials and Layouts. Then will be in the other Nodes.
    if (url.equals(sharedPartialsRootUrl) || url.equals(layoutsRootUrl)) return;
    // Remaining directories still pass through the parent's controller-views check.
    super.processDirectory(children, vFile);
  }

  @Override
  protected @NotNull String getFolderPresentableName(@NotNull VirtualFile root) {
    return partialsFolderName;
  }

  @Override
  protected void updateImpl(PresentationData data) {
    super.updateImpl(data);
    // Set after the parent's update so this icon and location string replace whatever it assigned.
    data.setIcon(RubyIcons.Rails.ProjectView.Incomplete_closed);
    data.setLocationString(RailsModuleNode.UNCLASSIFIED_TITLE);
  }

  private static VirtualFile findViewsRootFile(Module module) {
    String viewsDirUrl = getViewsRootDirUrl(module);
    // findFileByUrl yields null when nothing exists at that URL.
    VirtualFile rootDir = VirtualFileManager.getInstance().findFileByUrl(viewsDirUrl);
    assert rootDir != null;
    return rootDir;
  }
}
