/*
 * Type hierarchy browser for JS classes, built on the platform's TypeHierarchyBrowserBase.
 * createTrees registers three trees, under the type, supertypes and subtypes view names. Each tree
 * shares the same popup menu and a BaseOnThisTypeAction bound to the Type Hierarchy shortcut.
 * createHierarchyTreeStructure maps each view name to its tree structure class. Nodes map back to
 * classes through JSTypeHierarchyNodeDescriptor, and sorting uses the comparator from
 * JSHierarchyUtils.
 */
package com.intellij.lang.javascript.hierarchy.type.jsclass;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.ui.PopupHandler;

import java.util.Comparator;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTree;

import org.jetbrains.annotations.NotNull;

public class JSTypeHierarchyBrowser extends TypeHierarchyBrowserBase {
  private final static Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.hierarchy.type.jsclass.JSTypeHierarchyBrowser");

  public JSTypeHierarchyBrowser(final Project project, final JSClass jsClass) {
    super(project, jsClass);
  }

  @Override
  protected boolean isInterface(final PsiElement psiElement) {
    return (psiElement instanceof JSClass) && ((JSClass)psiElement).isInterface();
  }

  @Override
  protected void createTrees(@NotNull final Map<String, JTree> trees) {
    // The popup group is looked up by action id once and shared by all three trees.
    final ActionGroup group = (ActionGroup)ActionManager.getInstance().getAction("JSClassHierarchyPopupMenu");
    // One action instance is registered on all three trees, each registration scoped to its own
    // tree.
    BaseOnThisTypeAction baseOnThisTypeAction = new BaseOnThisTypeAction();

    JTree tree = createTree(true);
    PopupHandler.installPopupHandler(tree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
    // Reuses the shortcut set of the IDE's Type Hierarchy action, so that shortcut pressed inside
    // this tree triggers BaseOnThisTypeAction.
    baseOnThisTypeAction.registerCustomShortcutSet(ActionManager.getInstance().getAction(IdeActions.ACTION_TYPE_HIERARCHY).getShortcutSet(), tree);
    trees.put(TYPE_HIERARCHY_TYPE, tree);

    tree = createTree(true);
    PopupHandler.installPopupHandler(tree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
    baseOnThisTypeAction.registerCustomShortcutSet(ActionManager.getInstance().getAction(IdeActions.ACTION_TYPE_HIERARCHY).getShortcutSet(), tree);
    trees.put(SUPERTYPES_HIERARCHY_TYPE, tree);

    tree = createTree(true);
    PopupHandler.installPopupHandler(tree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
    baseOnThisTypeAction.registerCustomShortcutSet(ActionManager.getInstance().getAction(IdeActions.ACTION_TYPE_HIERARCHY).getShortcutSet(), tree);
    trees.put(SUBTYPES_HIERARCHY_TYPE, tree);
  }

  @Override
  protected JPanel createLegendPanel() {
    return null;
  }

  @Override
  protected PsiElement getElementFromDescriptor(@NotNull final HierarchyNodeDescriptor descriptor) {
    // Nodes from other descriptor kinds map to no element.
    if (!(descriptor instanceof JSTypeHierarchyNodeDescriptor)) return null;
    final JSTypeHierarchyNodeDescriptor jsHierarchyNodeDescriptor = (JSTypeHierarchyNodeDescriptor) descriptor;
    return jsHierarchyNodeDescriptor.getJsClass();
  }

  @Override
  protected boolean isApplicableElement(@NotNull final PsiElement element) {
    return element instanceof JSClass;
  }

  @Override
  protected Comparator<NodeDescriptor> getComparator() {
    return JSHierarchyUtils.getComparator(myProject);
  }

  @Override
  protected HierarchyTreeStructure createHierarchyTreeStructure(@NotNull final String typeName, @NotNull final PsiElement psiElement) {
      if (SUPERTYPES_HIERARCHY_TYPE.equals(typeName)) {
        return new JSSupertypesHierarchyTreeStructure(myProject, (JSClass)psiElement);
      }
      else if (SUBTYPES_HIERARCHY_TYPE.equals(typeName)) {
        return new JSSubtypesHierarchyTreeStructure(myProject, (JSClass)psiElement);
      }
      else if (TYPE_HIERARCHY_TYPE.equals(typeName)) {
        return new JSTypeHierarchyTreeStructure(myProject, (JSClass)psiElement);
      } else {
        LOG.error("unexpected type: " + typeName);
      }
    return null;
  }

  @Override
  protected boolean canBeDeleted(final PsiElement psiElement) {
    // Only classes are reported as deletable.
    return psiElement instanceof JSClass;
  }

  @Override
  protected String getQualifiedName(final PsiElement psiElement) {
    // Non-class elements get an empty qualified name.
    if (psiElement instanceof JSClass) return ((JSClass)psiElement).getQualifiedName();
    return "";
  }
}
