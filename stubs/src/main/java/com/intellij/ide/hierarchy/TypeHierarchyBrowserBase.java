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
  public static final String TYPE_HIERARCHY_TYPE = "Class {0}";
  public static final String SUPERTYPES_HIERARCHY_TYPE = "Supertypes of {0}";
  public static final String SUBTYPES_HIERARCHY_TYPE = "Subtypes of {0}";
  public TypeHierarchyBrowserBase() {}
  private PsiElement myBaseElement;
  public TypeHierarchyBrowserBase(Project project, PsiElement element) { super(project); myBaseElement = element; }
  /** Whether the hierarchy's root element is an interface. */
  public boolean isInterface() { return myBaseElement != null && isInterface(myBaseElement); }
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
  public <R> R getShortcutSet() { return null; }
  public static class BaseOnThisTypeAction extends com.intellij.openapi.actionSystem.AnAction {
  }
}
