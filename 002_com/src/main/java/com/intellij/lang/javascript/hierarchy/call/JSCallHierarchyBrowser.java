/*
 * Shows the JavaScript call hierarchy as two Swing trees, one for callees and one for callers,
 * each with the JS popup menu and the CallHierarchy shortcut bound to BaseOnThisMethodAction. When
 * the base class needs a tree's content, createHierarchyTreeStructure picks the caller or callee
 * structure for the requested type and the current scope. Node ordering comes from
 * JSHierarchyUtils, and navigation reads the enclosing or target element from JS call node
 * descriptors.
 */
package com.intellij.lang.javascript.hierarchy.call;

import com.intellij.ide.hierarchy.CallHierarchyBrowserBase;
import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.ui.PopupHandler;

import java.util.Comparator;
import java.util.Map;

import javax.swing.JTree;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class JSCallHierarchyBrowser extends CallHierarchyBrowserBase {

  private static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.hierarchy.call.JSCallHierarchyBrowser");

  public JSCallHierarchyBrowser(final Project project, final JSFunction method) {
    super(project, method);
  }

  @Override
  protected void createTrees(@NotNull final Map<String, JTree> type2TreeMap) {

    // One action group, looked up by id, serves the popup menus of both trees.
    final ActionGroup group = (ActionGroup)ActionManager.getInstance().getAction("JSCallHierarchyPopupMenu");

    final JTree tree1 = createTree(false);
    PopupHandler.installPopupHandler(tree1, group, "CallHierarchyViewPopup", ActionManager.getInstance());
    // A single action instance is registered on both trees with the shortcut of the CallHierarchy
    // action, so that shortcut inside either tree runs BaseOnThisMethodAction.
    final BaseOnThisMethodAction baseOnThisMethodAction = new BaseOnThisMethodAction();
    baseOnThisMethodAction.registerCustomShortcutSet(ActionManager.getInstance().getAction("CallHierarchy").getShortcutSet(), tree1);
    type2TreeMap.put(CALLEE_TYPE, tree1);

    final JTree tree2 = createTree(false);
    PopupHandler.installPopupHandler(tree2, group, "CallHierarchyViewPopup", ActionManager.getInstance());
    baseOnThisMethodAction.registerCustomShortcutSet(ActionManager.getInstance().getAction("CallHierarchy").getShortcutSet(), tree2);
    type2TreeMap.put(CALLER_TYPE, tree2);
  }

  /**
   * Only functions are accepted; the JSFunction casts in createHierarchyTreeStructure depend on
   * this.
   */
  protected boolean isApplicableElement(@NotNull final PsiElement element) {
    return element instanceof JSFunction;
  }

  @Nullable
  protected HierarchyTreeStructure createHierarchyTreeStructure(@NotNull final String type, @NotNull final PsiElement psiElement) {

    if (CALLER_TYPE.equals(type)) {
      // Both structures receive the current scope type, which they use to filter the nodes they
      // build.
      return new JSCallerMethodsTreeStructure(myProject, (JSFunction)psiElement, getCurrentScopeType());
    } else if (CALLEE_TYPE.equals(type)) {
      return new JSCalleeMethodsTreeStructure(myProject, (JSFunction)psiElement, getCurrentScopeType());
    }

    // Any type other than caller or callee is logged as an error and produces no tree.
    LOG.error("unexpected type: " + type);
    return null;
  }

  protected Comparator<NodeDescriptor> getComparator() {
    return JSHierarchyUtils.getComparator(myProject);
  }

  /**
   * Selection uses the enclosing element; descriptors of other classes yield null.
   */
  protected PsiElement getElementFromDescriptor(@NotNull final HierarchyNodeDescriptor descriptor) {
    if (descriptor instanceof JSCallHierarchyNodeDescriptor) {
      final JSCallHierarchyNodeDescriptor nodeDescriptor = (JSCallHierarchyNodeDescriptor)descriptor;
      return nodeDescriptor.getEnclosingElement();
    }
    return null;
  }

  /**
   * Opening a file uses the target element instead of the enclosing one; descriptors of other
   * classes yield null.
   */
  @Nullable
  protected PsiElement getOpenFileElementFromDescriptor(@NotNull final HierarchyNodeDescriptor descriptor) {
    if (descriptor instanceof JSCallHierarchyNodeDescriptor) {
      final JSCallHierarchyNodeDescriptor nodeDescriptor = (JSCallHierarchyNodeDescriptor)descriptor;
      return nodeDescriptor.getTargetElement();
    }
    return null;
  }
}
