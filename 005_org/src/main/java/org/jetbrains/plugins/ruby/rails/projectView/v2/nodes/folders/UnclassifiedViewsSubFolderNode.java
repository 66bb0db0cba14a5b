/*
 * Folder node used both for the unclassified views tree and for each of its subfolders, all tied
 * to the module's views root URL. When it lists a directory it drops any folder that maps to a
 * controller's views. It builds child folder nodes of this same type, so that filter applies at
 * every depth.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

public class UnclassifiedViewsSubFolderNode extends FolderSubFolderNode {

  public UnclassifiedViewsSubFolderNode(final @NotNull Module module, final @NotNull VirtualFile file, ViewSettings viewSettings) {
    super(module, file, getViewsRootDirUrl(module), viewSettings);
  }

  /**
   * Requires Rails paths; with assertions off, a missing configuration causes a
   * NullPointerException on the next line.
   */
  protected static String getViewsRootDirUrl(Module module) {
    StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    //Should be not null
    assert paths != null;
    return paths.getViewsRootURL();
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    VirtualFile rootDir = getVirtualFile();
    assert rootDir != null;
    // Produces, for example, "Views[partial]: " followed by whatever folder name the concrete
    // subclass reports.
    return "Views[partial]: " + getFolderPresentableName(rootDir);
  }

  @Override
  protected void processDirectory(List<AbstractTreeNode> children, VirtualFile vFile) {
    //Ignore Views folder.
    if (RailsController.fromViewsFolder(getModule(), vFile.getUrl()) != null) {
      return;
    }

    super.processDirectory(children, vFile);
  }

  @Override
  protected AbstractFolderNode createFolderNode(@NotNull Module module, @NotNull VirtualFile vDir) {
    // Children reuse this node's view settings.
    return new UnclassifiedViewsSubFolderNode(module, vDir, getSettings());
  }
}
