/*
 * Shows a layouts directory and its subdirectories, turning each file that RailsLayout recognises
 * into a LayoutNode and falling back to a plain file node otherwise. Every node in the subtree
 * takes the layouts root URL as its location root mark. createFolderNode keeps nested folders as
 * this same type, so layouts deeper down are still recognised.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.LayoutNode;

public class LayoutsSubFolder extends FolderSubFolderNode {

  
  public LayoutsSubFolder(@NotNull final Module module, @NotNull final VirtualFile virtualFile, ViewSettings settings) {

    super(module, virtualFile, getLayoutsRootDirUrl(module), settings);
  }

  /**
   * This asserts that the module has Rails paths. The returned URL serves as the location root
   * mark here and as the lookup URL in LayoutsFolder.
   */
  public static String getLayoutsRootDirUrl(Module module) {
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    return railsAppPaths.getLayoutsRootURL();
  }

  @Override
  protected AbstractFolderNode createFolderNode(@NotNull Module module,
                                                @NotNull VirtualFile file) {
    return new LayoutsSubFolder(module, file, getSettings());
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    final VirtualFile fileOrDir = getVirtualFile();
    assert fileOrDir != null;
    return "Layouts: " + getFolderPresentableName(fileOrDir);
  }

  @Override
  protected FileNode createFileNode(final VirtualFile virtualFile) {
    // fromFile returning null means the file is not a layout of this module, which selects the
    // inherited plain node below.
    final RailsLayout layout = RailsLayout.fromFile(virtualFile, getModule());

    if (layout != null) {
      return new LayoutNode(getModule(), layout, getSettings());
    }

    return super.createFileNode(virtualFile);
  }
}
