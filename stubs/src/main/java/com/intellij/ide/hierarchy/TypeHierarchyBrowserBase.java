// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.Comparator;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.JTree;

/** Stand-in for com.intellij.ide.hierarchy.TypeHierarchyBrowserBase: only what this project calls, see stubs/README.md. */
public class TypeHierarchyBrowserBase extends HierarchyBrowser {
  public Object TYPE_HIERARCHY_TYPE;
  public Object SUPERTYPES_HIERARCHY_TYPE;
  public Object SUBTYPES_HIERARCHY_TYPE;
  public Object myProject;
  public TypeHierarchyBrowserBase() {}
  public TypeHierarchyBrowserBase(Project p0, PsiElement p1) {}
  protected boolean isInterface(PsiElement p0) { return false; }
  protected void createTrees(Map<String, JTree> p0) { }
  public <R> R createTree(boolean p0) { return null; }
  protected JPanel createLegendPanel() { return null; }
  protected PsiElement getElementFromDescriptor(HierarchyNodeDescriptor p0) { return null; }
  protected boolean isApplicableElement(PsiElement p0) { return false; }
  protected Comparator<NodeDescriptor> getComparator() { return null; }
  protected HierarchyTreeStructure createHierarchyTreeStructure(String p0, PsiElement p1) { return null; }
  protected boolean canBeDeleted(PsiElement p0) { return false; }
  protected String getQualifiedName(PsiElement p0) { return null; }
  public <R> R getJsClass() { return null; }
  public <R> R getShortcutSet() { return null; }
  public static class BaseOnThisTypeAction {
  }
  public static class JSTypeHierarchyNodeDescriptor {
  }
  public static class JSTypeHierarchyTreeStructure extends HierarchyTreeStructure {
    public JSTypeHierarchyTreeStructure() {}
    public JSTypeHierarchyTreeStructure(Object p0, PsiElement p1) {}
  }
}
