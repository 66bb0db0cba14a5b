/*
 * Shows a Rails controller class as a project-view tree node and lets file nodes or external files
 * dropped on it be moved into the controller's views folder by the platform move refactoring.
 * canDrop, drop and dropExternalFiles first check that the node is valid and that findViewsFolder
 * resolves a folder, and the drop paths then hand the items to moveItemsToViews. getChildrenImpl
 * builds the subtree from the views folder, the helper, the class's own children and loose view
 * files. createNodeForMethod turns action methods into ActionNode. isFileBelongsToController
 * decides which files the node contains.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.nodes.DropTargetNode;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.RefactoringActionHandlerFactory;
import com.intellij.refactoring.move.MoveHandler;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsAction;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsLayout;
import org.jetbrains.plugins.ruby.rails.model.RailsView;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.PreselectTemplateCondition;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ControllerPartialsFolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class ControllerClassNode extends ClassNode implements DropTargetNode {
  /**
   * Set once at construction and returned by getController; findViewsFolder, getChildrenImpl and
   * validate resolve the controller again from the node's file or class.
   */
  private final RailsController controller;

  public ControllerClassNode(@NotNull Module module,
                             @NotNull RailsController controller,
                             @Nullable ViewSettings settings) {
    // The node's value is the controller's Ruby class; the string is the subtree key handed to
    // ClassNode.
    super(module, controller.getRClass(), "CONTROLLER_IN_CONTROLLERS_SUBTREE", settings);
    this.controller = controller;
  }

  /**
   * Returns true only when the node is valid, its views folder resolves, at least one dragged node
   * maps to a PSI file or directory, and MoveHandler allows moving those items into that folder.
   */
  public boolean canDrop(TreeNode[] nodes) {
    if (!isValid())
      return false;

    final Project project = getProject();
    final PsiDirectory find = findViewsFolder(project);
    if (find==null)
      return false;

    // Non-file nodes are filtered out, so dragging only class or method nodes gives an empty array
    // and the drop is refused.
    final PsiFileSystemItem [] items = collectPsiItems(nodes, project);
    if (items.length==0)
      return false;
    return MoveHandler.canMove(items, find);
  }

  @Nullable
  private PsiDirectory findViewsFolder(@NotNull Project project) {
    final VirtualFile virtualFile = getVirtualFile();
    assert virtualFile != null;
    final RailsController controller = RailsController.fromFile(getModule(), virtualFile);
    assert controller!=null;
    return getViewsFolder(controller, project);
  }

  /**
   * Repeats canDrop's checks except the MoveHandler test, and passes the caller's context on to
   * the move.
   */
  public void drop(TreeNode[] nodes, DataContext context) {
    if (!isValid())
      return;

    final Project project = getProject();
    final PsiDirectory find = findViewsFolder(project);
    if (find==null)
      return;

    final PsiFileSystemItem[] items = collectPsiItems(nodes, project);
    if (items.length==0)
      return;
    moveItemsToViews(find, items, context, false);
  }

  /**
   * A null array is ignored; external is true, so the move sees only the target folder and none of
   * the caller's context.
   */
  public void dropExternalFiles(@Nullable PsiFileSystemItem[] psiFiles, DataContext context) {
    if (psiFiles==null)
      return;
    if (!isValid())
      return;
    final PsiDirectory find = findViewsFolder(getProject());
    if (find==null)
      return;
    moveItemsToViews(find, psiFiles, context, true);
  }

  /**
   * Runs the platform move refactoring for the project in myProject. The target directory is
   * supplied through the wrapped data context rather than as an argument.
   */
  private void moveItemsToViews(final PsiDirectory target, PsiFileSystemItem[] items, final DataContext context, final boolean external) {
    final RefactoringActionHandler handler = RefactoringActionHandlerFactory.getInstance().createMoveHandler();
    // Points the move at the views folder; external drops pass on no other data
    handler.invoke(myProject, items, new DataContext() {
      @Nullable
      public Object getData(@NonNls String dataId) {
        if (LangDataKeys.TARGET_PSI_ELEMENT.is(dataId)) {
          return target;
        }
        return external ? null : context.getData(dataId);
      }
    });
  }

  /**
   * Keeps only DefaultMutableTreeNode entries whose user object is a FileNode with a file.
   * Directories become PsiDirectory, other files become PsiFile, and anything PSI cannot resolve
   * is skipped, in drag order. Example: a folder node plus a method node yield one PsiDirectory.
   */
  private PsiFileSystemItem[] collectPsiItems(TreeNode[] nodes, Project project) {
    final List<PsiFileSystemItem> result = new ArrayList<PsiFileSystemItem>();
    final PsiManager psiManager = PsiManager.getInstance(project);
    for (TreeNode node : nodes) {
      if (!(node instanceof DefaultMutableTreeNode))
        continue;
      final Object value = ((DefaultMutableTreeNode) node).getUserObject();
      if (!(value instanceof FileNode))
        continue;
      final VirtualFile file = ((FileNode) value).getVirtualFile();
      if (file == null) {
        continue;
      }
      final PsiFileSystemItem item;
      if (file.isDirectory()) {
        item = psiManager.findDirectory(file);
      } else {
        item = psiManager.findFile(file);
      }
      if (item!= null)
        result.add(item);
    }
    return result.toArray(new PsiFileSystemItem[result.size()]);
  }

  @Nullable
  public static PsiDirectory getViewsFolder(@NotNull RailsController controller, @NotNull Project project) {
    final VirtualFile vFolder = controller.getViewsFolder();
    if (vFolder!=null)
      return PsiManager.getInstance(project).findDirectory(vFolder);
    return null;
  }

  @Override
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    final RClass rClass = extractPsiFromValue();
    assert rClass!=null;
    final RailsController controller = RailsController.fromClass(rClass);
    assert controller!=null:rClass.getName();
    final Module module = getModule();

    final List<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>();

    final ViewSettings settings = getSettings();
    final VirtualFile controllerViews = controller.getViewsFolder();
    if (controllerViews!=null) {
      final ControllerPartialsFolder viewsFolder = new ControllerPartialsFolder(module, controllerViews, settings);
      // The application controller's views folder is listed only when it has children, and
      // checking that builds those children now; other controllers always show the folder.
      if (!controller.isApplicationController() || viewsFolder.getChildren().size()>0)
        result.add(viewsFolder);
    }

    final RailsHelper helpers = controller.getHelper();
    if (helpers!=null)
      result.add(new HelperNode(module, helpers.getRModule(), settings));

    final Collection<AbstractTreeNode> nodes = super.getChildrenImpl();
    if (nodes!=null)
      result.addAll(nodes);

    if (controllerViews!=null) {
      final Collection<VirtualFile> children = RubyVirtualFileScanner.searchFilesUnderDirectory(module, controllerViews, false, false);
      for (VirtualFile child : children) {
        final RailsView view = RailsView.fromFile(child, module);
        // Partials and views tied to an action are skipped here, so only action-less full views
        // and non-view files are listed directly.
        if (view!=null && (view.isPartial() || view.getAction()!=null))
          continue;
        // Files that RailsView does not recognise become plain FileNode entries under the
        // controllers subtree key.
        result.add(view!=null ? new ViewNode(module, view, settings) : new FileNode(module, child, "CONTROLLERS_SUBTREE", settings));
      }
    }

    return result;
  }

  /**
   * Methods that RailsAction recognises become ActionNode, built with this node's module. Other
   * methods use the base node, always with the controllers subtree key in place of the subtree
   * argument.
   */
  @NotNull @Override protected MethodNode createNodeForMethod(Module module, RMethod method, String subtree) {
    final MethodNode node = RailsAction.fromMethod(method)!=null ? new ActionNode(getModule(), method, getSettings()) :
       super.createNodeForMethod(module, method, "CONTROLLERS_SUBTREE");
    return node;
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement rClass) {
    // For a class named UsersController this gives "Controller: UsersController".
    return "Controller: " + ((RClass) rClass).getName();
  }

  @Override
  protected boolean containsImpl(@NotNull VirtualFile file) {
    final VirtualFile virtualFile = getVirtualFile();
    assert virtualFile!=null;
    return isFileBelongsToController(file, RailsController.fromFile(getModule(), virtualFile));
  }

  /**
   * True when the file is the controller file, its helper file, the views folder or anything below
   * it, or one of its layout files. A null controller gives false. Example: views folder
   * app/views/users and file app/views/users/show.html.erb give true.
   */
  public static boolean isFileBelongsToController(VirtualFile file, RailsController controller) {
    if (controller==null)
      return false;
    if (Comparing.equal(file, controller.getFile()))
      return true;
    final RailsHelper helper = controller.getHelper();
    if (helper!=null && Comparing.equal(file, helper.getFile()))
      return true;
    final VirtualFile views = controller.getViewsFolder();
    if (views!=null && VfsUtil.isAncestor(views, file, false))
      return true;
    for (RailsLayout layout : controller.getLayouts()) {
      if (Comparing.equal(file, layout.getFile()))
        return true;
    }
    return false;
  }

  @Override
  protected void updateImpl(PresentationData data) {
    super.updateImpl(data);
    data.setIcon(RubyIcons.Ruby.Nodes.Controllernode);
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.CONTROLLER;
  }

  /**
   * If the class no longer resolves to a Rails controller, the value is cleared, so the node
   * reports itself invalid from then on.
   */
  @Override public boolean validate() {
    if (!super.validate())
      return false;
    final RClass rClass = extractPsiFromValue();
    assert rClass!=null;
    if (RailsController.fromClass(rClass)==null)
      setValue(null);
    return getValue()!=null;
  }

  @Override
  public Condition<AnAction> getPreselectNewActionCondition() {
    // The new-file action on this node preselects the "Erb File" template.
    return new PreselectTemplateCondition("Erb File");
  }

  @Override
  public PsiDirectory[] getAssociatedDirectories() {
    if (!isValid())
      return null;
    final PsiDirectory dir = findViewsFolder(getProject());
    return dir != null ? new PsiDirectory[] { dir } : null;
  }

  @Override
  public String getNodeTypeName() {
    return "controller";
  }

  public RailsController getController() {
    return controller;
  }
}
