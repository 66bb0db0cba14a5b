/*
 * Node for the Rails public folder. The constructor resolves the folder from the module's Rails
 * paths before calling the superclass, and asserts that it exists, so the node should be built
 * only for modules that have a public folder. Presentation is a fixed bundled label with the
 * closed public-folder icon and does not call the superclass. Sort order is PUBLIC_FOLDER, and
 * test output is "Public: " plus the folder's presentable name.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class PublicFolderNode extends FolderNode {
  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.public.presentable");

  public PublicFolderNode(@NotNull Module module, ViewSettings viewSettings) {
    // The lookup helpers are static because they must run before the superclass constructor.
    super(module, findPublicFolder(module), viewSettings);
  }

  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.PUBLIC_FOLDER;
  }

  protected String getTestPresentationImpl(@NotNull final NodeId nodeId, @NotNull final PsiElement psiElement) {
    final VirtualFile file = getVirtualFile();
    // The folder was checked when the node was built, so only a later null value from the base
    // class would fail here.
    assert file != null;
    return "Public: " + getFolderPresentableName(file);
  }

  protected void updateImpl(PresentationData data) {
    data.setPresentableText(presentableName);
    data.setIcon(RailsIcons.RAILS_PUBLIC_FOLDER_CLOSED);
  }

  private static VirtualFile findPublicFolder(final Module module) {
    String url = getPublicRootUrl(module);
    VirtualFileManager manager = VirtualFileManager.getInstance();
    VirtualFile folder = manager.findFileByUrl(url);
    // Under assertions, a missing public folder stops construction here; without them, null
    // reaches the superclass.
    assert folder != null;
    return folder;

  }

  private static String getPublicRootUrl(final Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    // Same precondition as the lookup above: the module must have Rails paths.
    assert paths != null;
    return paths.getPublicRootURL();
  }

}
