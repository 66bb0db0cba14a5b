// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyTreeStructure: only what this project calls, see stubs/README.md. */
public class HierarchyTreeStructure {
  public Object myProject;
  public Object FINAL;
  public HierarchyTreeStructure() {}
  public HierarchyTreeStructure(Project p0, HierarchyNodeDescriptor p1) {}
  public <R> R getBaseDescriptor() { return null; }
  protected Object[] buildChildren(HierarchyNodeDescriptor p0) { return null; }
  public <R> R getTargetElement() { return null; }
  public void incrementUsageCount() { }
  public boolean isInScope(PsiElement p0, Object p1, String p2) { return false; }
  public <R> R toArray(PsiElement[] p0) { return null; }
  public static class JSCallHierarchyNodeDescriptor {
  }
  public static class JSTypeHierarchyNodeDescriptor {
  }
}
