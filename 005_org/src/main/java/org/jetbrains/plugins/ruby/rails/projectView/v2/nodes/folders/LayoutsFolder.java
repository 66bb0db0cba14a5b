/*
 * Top-level Layouts node: it roots a layouts subtree at the directory found from the module's
 * layouts URL and shows it with a fixed localized name and icon.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class LayoutsFolder extends LayoutsSubFolder {
  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.views.layouts.presentable");

  public LayoutsFolder(@NotNull final Module module, ViewSettings settings) {
    super(module, findLayoutsRootDir(module), settings);
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.LAYOUTS_FOLDER;
  }

  @Override
  protected void updateImpl(PresentationData data) {
    // This does not call super, so the directory's own name never appears.
    data.setPresentableText(presentableName);
    data.setIcon(RailsIcons.RAILS_LAYOUTS_FOLDER_CLOSED);
  }

  /**
   * The module needs Rails paths and an existing layouts directory, and the assert is the only
   * check; with assertions off, a missing directory passes null to the superclass.
   */
  private static VirtualFile findLayoutsRootDir(Module module) {
    final String dbSchemaRootUrl = getLayoutsRootDirUrl(module);
    final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(dbSchemaRootUrl);
    assert virtualFile != null;
    return virtualFile;
  }
}
