/*
 * Node for the RSpec spec folder of a Rails module. The folder URL is derived by RSpecUtil from
 * the Rails application home URL; the constructor passes both the resolved folder and that URL to
 * FolderSubFolderNode. getSpecFolderUrl therefore runs twice per construction, once directly and
 * once inside findSpecFolder. Presentation keeps the superclass output and replaces only the text
 * with a fixed bundled label. Sort order is RSPEC_TESTS_FOLDER.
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
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;

public class RSpecFolderNode extends FolderSubFolderNode {
  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.rspec.presentable");

  public RSpecFolderNode(@NotNull Module module, ViewSettings viewSettings) {
    super(module, findSpecFolder(module), getSpecFolderUrl(module), viewSettings);
  }

  private static VirtualFile findSpecFolder(final Module module) {
    String url = getSpecFolderUrl(module);
    VirtualFileManager manager = VirtualFileManager.getInstance();
    final VirtualFile file = manager.findFileByUrl(url);
    // The spec folder must exist on disk before the node is built; with assertions disabled, null
    // is passed to the superclass.
    assert file != null;
    return file;
  }

  private static String getSpecFolderUrl(final Module module) {
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    assert paths != null;
    final String railsAppHomeURL = paths.getRailsApplicationHomeURL();
    // The home URL is resolved first, then RSpecUtil maps it to the spec folder location.
    return RSpecUtil.getRailsSpecFolderPathOrUrl(railsAppHomeURL);
  }

  protected String getTestPresentationImpl(@NotNull final NodeId nodeId, @NotNull final PsiElement psiElement) {
    final VirtualFile file = getVirtualFile();
    // Yields "null" when the node has no file and "RSpec" otherwise; the folder name is never
    // included.
    return file == null ? "null" : "RSpec";
  }

  protected void updateImpl(PresentationData data) {
    // Super sets the icon and other presentation, and the text set next overrides its label.
    super.updateImpl(data);
    data.setPresentableText(presentableName);

  }

  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.RSPEC_TESTS_FOLDER;
  }
}
