/*
 * Shows one fixed node on the controllers root that lists only the classes of the application
 * controller file. That file is found relative to this node's folder by using the Rails app's
 * project prefix and the controller file suffix. containsImpl first accepts only that file, or
 * files that isApplicationControllerItem ties to the app's application controller. It then defers
 * to the parent class check.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ControllerClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class ApplicationFolderNode extends ControllersSubFolderNode {

  /**
   * Shared by updateImpl and getTestPresentationImpl, so the tree label and the test text match.
   */
  private final static String presentableName = RBundle.message("rails.project.module.view.nodes.appication.presentable");

  public ApplicationFolderNode(@NotNull final Module module, ViewSettings settings) {
    super(module, RailsUtil.getControllersRoot(module), "APPLICATION", settings);
  }

  @Override
  @Nullable
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    // Unlike the base listing, this returns the list even when it is empty, for example when no
    // controller file is found.
    final List<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>(2);

    addRClassesFromFile(result, getApplicationControllerFile());

    return result;
  }

  @Override
  protected void updateImpl(PresentationData data) {
    data.setIcon(RubyIcons.Rails.ModelesNode);
    data.setPresentableText(presentableName);
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement psiValue) {
    return presentableName;
  }

  @Nullable
  private VirtualFile getApplicationControllerFile() {
    final RailsApp railsApp = RailsApp.fromModule(getModule());
    // Precondition: the module must be a Rails application, or the assert fails before any path is
    // built.
    assert railsApp != null;
    final VirtualFile virtualFile = getVirtualFile();
    // The path is prefix + "application" + suffix + ".rb". With an empty prefix and a suffix of
    // "_controller", the lookup is "application_controller.rb" directly under this folder.
    return virtualFile == null ? null : virtualFile.findFileByRelativePath(railsApp.getProjectPrefix() +
            "application" + ControllersConventions.getControllerFileSuffixFor("application", getModule()) + ".rb");
  }

  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.APPLICATION_FOLDER;
  }

  @Override
  protected boolean containsImpl(@NotNull VirtualFile file) {
    // A file passes this gate if it is the controller file itself or belongs to the application
    // controller. Only then does the inherited check run.
    if (!(Comparing.equal(file, getApplicationControllerFile()) || isApplicationControllerItem(file, getModule()))) {
      return false;
    }

    return super.containsImpl(file);
  }

  public static boolean isApplicationControllerItem(VirtualFile file, Module module) {
    RailsApp application = RailsApp.fromModule(module);
    // When the module has no RailsApp, a null controller is passed and the answer is left to
    // isFileBelongsToController.
    return ControllerClassNode.isFileBelongsToController(file, application != null ? application.getApplicationController() : null);
  }
}
