/*
 * Top-level lib node: it roots at the module's lib directory, always shows a fixed localized name,
 * and hides the standard Sprockets assets folder inside lib. The root directory is resolved in the
 * constructor from the Rails paths URL, so the Rails paths and the directory must both exist
 * before construction.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class LibFolderNode extends FolderNode {
  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.lib.presentable");

  public LibFolderNode(@NotNull Module module, ViewSettings settings) {
    super(module, findLibRootDir(module), settings);
  }

  @NotNull
  protected String getFolderPresentableName(@NotNull final VirtualFile fileOrDir) {
    return presentableName;
  }

  @Override
  protected boolean skipFileOrDir(@NotNull final VirtualFile fileOrDir) {
    final VirtualFile libRootDir = getVirtualFile();
    assert libRootDir != null;
    // Each child is judged against lib's own directory and the asset roots from
    // getRailsAssetsRoots. SprocketsUtil decides which child counts as the standard assets root
    // that gets skipped.
    return SprocketsUtil.isStdAssetsRoot(getRailsAssetsRoots(), libRootDir, fileOrDir);
  }

  /**
   * The module needs Rails paths and an existing lib directory, and both are checked only by
   * assert.
   */
  private static VirtualFile findLibRootDir(Module module) {
    final String dbSchemaRootUrl = getLibsRootUrl(module);
    final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(dbSchemaRootUrl);
    assert virtualFile != null;
    return virtualFile;
  }

  private static String getLibsRootUrl(Module module) {
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    return railsAppPaths.getLibsRootURL();
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    final VirtualFile fileOrDir = getVirtualFile();
    assert fileOrDir != null;
    return "Lib: " + getFolderPresentableName(fileOrDir);
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.LIB_FOLDER;
  }
}
