/*
 * Node for the default shared-partials folder of a Rails module. The constructor resolves that
 * folder from the module's Rails paths and asserts it exists before calling
 * SharedPartialsSubFolderNode. Presentation is a fixed bundled label with the closed partials
 * icon, and test output is that same label regardless of the node or element passed in. Sort order
 * is SHARED_PARTIALS_FOLDER.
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

public class SharedPartialsFolderNode extends SharedPartialsSubFolderNode {

  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.shared.partials.presentable");

  public SharedPartialsFolderNode(Module module, ViewSettings viewSettings) {
    super(module, findSharedPartialsFolder(module), viewSettings);
  }

  private static VirtualFile findSharedPartialsFolder(Module module) {
    // Assumes Rails paths exist for the module; otherwise the assertion fails, or the next call
    // fails when assertions are disabled.
    final StandardRailsPaths paths = RailsFacetUtil.getRailsAppPaths(module);
    assert paths != null;
    // Uses the default shared-partials root URL, not a location chosen per project.
    String url = paths.getDefaultSharedPartialsRootURL();
    VirtualFileManager manager = VirtualFileManager.getInstance();
    final VirtualFile file = manager.findFileByUrl(url);
    // Build this node only when the folder exists, since a missing folder fails here when
    // assertions are enabled.
    assert file != null;
    return file;
  }

  protected String getTestPresentationImpl(@NotNull final NodeId nodeId, @NotNull final PsiElement psiElement) {
    return presentableName;
  }

  protected void updateImpl(PresentationData data) {
    // super.updateImpl is not called, so only this label and icon make up the presentation.
    data.setPresentableText(presentableName);
    data.setIcon(RailsIcons.RAILS_PARTIALS_FOLDER_CLOSED);
  }


  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.SHARED_PARTIALS_FOLDER;
  }
}
