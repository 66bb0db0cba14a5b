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
  public boolean isInScope(PsiElement p0, Object p1, String p2) { return false; }
  public <R> R toArray(PsiElement[] p0) { return null; }
}
