/*
 * Folder node for a controllers directory and each of its subdirectories. Subfolders become this
 * same class, the application controller file is skipped, and Ruby classes become
 * ControllerClassNode when RailsController recognizes them and plain ClassNode otherwise.
 * Containment is wider than the folder itself. A file also counts when it lies under the same
 * relative folder inside the helpers, views or layouts root. The relative path is recomputed from
 * the folder URL on every check, and only roots that exist are tested.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.nameConventions.ControllersConventions;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.PreselectGeneratorCondition;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ControllerClassNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class ControllersSubFolderNode extends AbstractFolderNode {

  public ControllersSubFolderNode(@NotNull final Module module, @NotNull final VirtualFile folder, final ViewSettings viewSettings) {
    // Convenience form that fixes the subtree name to "CONTROLLERS_SUBTREE".
    this(module, folder, "CONTROLLERS_SUBTREE", viewSettings);
  }
  
  /**
   * The subtree name may be null and is passed to the superclass unchanged.
   */
  public ControllersSubFolderNode(@NotNull final Module module, @NotNull final VirtualFile folder, @Nullable final String subtreeName, final ViewSettings viewSettings) {
    super(module, folder, subtreeName, viewSettings);
  }

  @Override
  public Condition<AnAction> getPreselectNewActionCondition() {
    // Preselects the "controller" and "rspec_controller" generators for the "new" action.
    return new PreselectGeneratorCondition("controller", "rspec_controller");
  }

  @Override
  protected AbstractFolderNode createFolderNode(@NotNull final Module module, @NotNull final VirtualFile folder) {
    return new ControllersSubFolderNode(module, folder, getSettings());
  }

  @Override
  protected void processNotDirectoryFile(final List<AbstractTreeNode> result, final VirtualFile virtualFile) {
    // The application controller file yields no child here; every other file goes to the inherited
    // handling.
    if (!ControllersConventions.isApplicationControllerFile(virtualFile, getModule())) {
      super.processNotDirectoryFile(result, virtualFile);
    }
  }

  @Override
  protected AbstractTreeNode createClassNode(final RClass element) {
    final Module module = getModule();
    // A null result means the class is not a controller. The fallback ClassNode takes the location
    // root mark from this node's value, which is cast to NodeId and so must be one.
    RailsController controller = RailsController.fromClass(element);
    if (controller != null) {
      return new ControllerClassNode(module, controller, getSettings());
    }
    return new ClassNode(module, element, ((NodeId) getValue()).getLocationRootMark(), getSettings());
  }

  @Override
  protected String getTestPresentationImpl(@NotNull final NodeId value, @NotNull final PsiElement rootElement) {
    final VirtualFile root = getVirtualFile();
    assert root != null;
    return "Controllers folder: " + root.getPresentableName();
  }

  @Override
  protected boolean containsImpl(@NotNull final VirtualFile virtualFile) {
    // Inherited containment short-circuits, so the relative-path lookups below run only for files
    // outside this folder.
    if (super.containsImpl(virtualFile)) return true;
    final VirtualFile root = getVirtualFile();
    assert root != null;
    final Module module = getModule();
    // Derives this folder's path relative to the controllers tree and asserts it is non-null.
    // Example: with relativePath "admin" and a views root present, a file below views/admin is
    // contained.
    final String relativePath = ControllersConventions.getRelativePathOfControllerFolder(root.getUrl(), module);
    assert relativePath != null;
    return isUnderRoot(virtualFile, RailsUtil.getHelpersRoot(module), relativePath)
      || isUnderRoot(virtualFile, RailsUtil.getViewsRoot(module), relativePath)
      || isUnderRoot(virtualFile, RailsUtil.getLayoutsRoot(module), relativePath);
  }

  /**
   * Used for the helpers, views and layouts roots alike, whatever the parameter name says.
   */
  private static boolean isUnderRoot(@NotNull final VirtualFile virtualFile, @Nullable final VirtualFile helpersRoot,
                                     @NotNull final String relativePath) {
    if (helpersRoot != null) {
      // An empty relative path means the root itself. Otherwise the subfolder is looked up and may
      // be missing, which yields false. Non-strict isAncestor also counts the folder itself.
      final VirtualFile folder = relativePath.length() == 0 ? helpersRoot : helpersRoot.findFileByRelativePath(relativePath);
      return folder != null && VfsUtil.isAncestor(folder, virtualFile, false);
    } else {
      // Modules without this root contribute nothing to containment.
      return false;
    }
  }
}
