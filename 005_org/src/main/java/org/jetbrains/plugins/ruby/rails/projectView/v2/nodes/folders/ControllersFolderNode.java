/*
 * The top-level controllers folder node of a Rails module. The static create method finds the
 * controllers root through RailsUtil and returns null when the module has none, so callers must
 * handle a missing node. Children and the helper, view and layout containment come from
 * ControllersSubFolderNode. This class adds a fixed title, icon and sort slot, and rejects
 * whatever ApplicationFolderNode reports as an application controller item before the inherited
 * check runs.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class ControllersFolderNode extends ControllersSubFolderNode {
  private static final String controllersTitle = RBundle.message("rails.project.module.view.nodes.controllers.presentable");
  
  /**
   * Protected, so nodes are normally obtained through create, which checks that the controllers
   * root exists first.
   */
  protected ControllersFolderNode(@NotNull final Module module, @NotNull final VirtualFile folder, final ViewSettings viewSettings) {
    super(module, folder, viewSettings);
  }

  @Nullable
  public static ControllersFolderNode create(@NotNull final Module module, final ViewSettings viewSettings) {
    final VirtualFile file = RailsUtil.getControllersRoot(module);
    return file == null ? null : new ControllersFolderNode(module, file, viewSettings);
  }

  @Override
  protected void updateImpl(final PresentationData presentationData) {
    presentationData.setIcon(RailsIcons.RAILS_CONTROLLERS_FOLDER_NODES);
    presentationData.setPresentableText(controllersTitle);
  }

  @Override
  protected boolean containsImpl(@NotNull final VirtualFile virtualFile) {
    // A match here returns false without consulting the inherited containment, even for a file
    // directly inside this folder.
    if (ApplicationFolderNode.isApplicationControllerItem(virtualFile, getModule())) {
      return false;
    } else {
      return super.containsImpl(virtualFile);
    }
  }

  @Override
  protected String getTestPresentationImpl(@NotNull final NodeId value, @NotNull final PsiElement rootElement) {
    // Test presentation is the localized title; both arguments are ignored.
    return controllersTitle;
  }

  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.CONTROLLERS_FOLDER;
  }
}
