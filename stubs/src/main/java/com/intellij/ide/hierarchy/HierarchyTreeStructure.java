package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyTreeStructure: only what this project calls, see stubs/README.md. */
public class HierarchyTreeStructure {
  protected final Project myProject;
  protected HierarchyNodeDescriptor myBaseDescriptor;
  public HierarchyTreeStructure() { this(null, null); }
  public HierarchyTreeStructure(Project project, HierarchyNodeDescriptor baseDescriptor) {
    myProject = project;
    myBaseDescriptor = baseDescriptor;
  }
  public HierarchyNodeDescriptor getBaseDescriptor() { return myBaseDescriptor; }
  /** Makes the given node the base of the hierarchy. */
  public void setBaseElement(HierarchyNodeDescriptor baseElement) { myBaseDescriptor = baseElement; }
  protected Object[] buildChildren(HierarchyNodeDescriptor p0) { return null; }
  /** Whether the element is in the scope the browser shows: inside the base class for "This Class", else everywhere. */
  public boolean isInScope(PsiElement baseClass, Object element, String scopeType) {
    // Only This Class narrows here; the host also applies its production, test and other scopes.
    if (!"This Class".equals(scopeType)) return true;
    return baseClass != null && element instanceof PsiElement && com.intellij.psi.util.PsiTreeUtil.isAncestor(baseClass, (PsiElement)element, true);
  }
  public <R> R toArray(PsiElement[] p0) { return null; }
}
