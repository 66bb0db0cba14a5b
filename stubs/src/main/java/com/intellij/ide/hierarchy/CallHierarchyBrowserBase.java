// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.Map;
import javax.swing.JTree;

/** Stand-in for com.intellij.ide.hierarchy.CallHierarchyBrowserBase: only what this project calls, see stubs/README.md. */
public class CallHierarchyBrowserBase extends HierarchyBrowser {
  public Object CALLEE_TYPE;
  public Object CALLER_TYPE;
  public Object myProject;
  public CallHierarchyBrowserBase() {}
  public CallHierarchyBrowserBase(Project p0, PsiElement p1) {}
  protected void createTrees(Map<String, JTree> p0) { }
  public JTree createTree(boolean p0) { return null; }
  public <R> R getCurrentScopeType() { return null; }
  public <R> R getEnclosingElement() { return null; }
  public <R> R getTargetElement() { return null; }
  public <R> R getShortcutSet() { return null; }
  public static class BaseOnThisMethodAction {
  }
  public static class JSCallerMethodsTreeStructure extends HierarchyTreeStructure {
    public JSCallerMethodsTreeStructure() {}
    public JSCallerMethodsTreeStructure(Object p0, PsiElement p1, Object p2) {}
  }
  public static class JSCallHierarchyNodeDescriptor {
  }
}
