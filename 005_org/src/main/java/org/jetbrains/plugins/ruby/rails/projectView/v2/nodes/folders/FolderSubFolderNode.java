/*
 * Builds project-view nodes for ordinary folders inside a Rails tree section and passes that
 * section's location root mark down to each nested folder. The constructor looks up the module's
 * Sprockets asset roots once, skipFileOrDir hides entries that equal one of them, and
 * non-directory children become file nodes. Subclasses read the same roots through
 * getRailsAssetsRoots.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketAssetsLoadPathManager;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;

public class FolderSubFolderNode extends AbstractFolderNode {
  /**
   * This is null when the module has no Rails application, so every reader must allow for null.
   */
  private final Set<VirtualFile> sprocketAssetsRoots;

  public FolderSubFolderNode(
      @NotNull final Module module,
      @NotNull final VirtualFile virtualFile,
      @Nullable final String locationRootMark, ViewSettings settings) {
    super(module, virtualFile, locationRootMark, settings);
    RailsApp railsApp = RailsApp.fromModule(module);
    sprocketAssetsRoots = railsApp == null ? null : SprocketAssetsLoadPathManager.getInstance(railsApp).getAssetsRoots();
  }

  @Override
  protected AbstractFolderNode createFolderNode(@NotNull Module module,
                                                @NotNull VirtualFile file) {
    // Subfolders reuse this node's location root mark, so a whole subtree keeps the mark of the
    // section it started in.
    return new FolderSubFolderNode(
        module, file, getValue().getLocationRootMark(), getSettings());
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    return "User " + super.getTestPresentationImpl(id, element);
  }

  @Override
  protected boolean skipFileOrDir(@NotNull final VirtualFile fileOrDir) {
    // With no Rails app the set is null and nothing is skipped; otherwise only entries equal to an
    // asset root are hidden.
    return sprocketAssetsRoots != null && sprocketAssetsRoots.contains(fileOrDir);
  }

  @Override
  protected void processNotDirectoryFile(List<AbstractTreeNode> toRet,
                                         final VirtualFile virtualFile) {
    final FileNode fileNode = createFileNode(virtualFile);
    // createFileNode may return null, and then the file gets no node at all.
    if (fileNode != null) {
      toRet.add(fileNode);
    }
  }

  protected Set<VirtualFile> getRailsAssetsRoots() {
    return sprocketAssetsRoots;
  }
}
