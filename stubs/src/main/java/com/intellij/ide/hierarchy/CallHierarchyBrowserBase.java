package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.Map;
import javax.swing.JTree;

/** Stand-in for com.intellij.ide.hierarchy.CallHierarchyBrowserBase: only what this project calls, see stubs/README.md. */
public class CallHierarchyBrowserBase extends HierarchyBrowser {
  public static final String CALLEE_TYPE = "Callees of {0}";
  public static final String CALLER_TYPE = "Callers of {0}";
  public CallHierarchyBrowserBase() {}
  public CallHierarchyBrowserBase(Project project, PsiElement element) { super(project); }
  protected void createTrees(Map<String, JTree> p0) { }
  public JTree createTree(boolean p0) { return null; }
  public String getCurrentScopeType() { return null; }
  public <R> R getShortcutSet() { return null; }
  public static class BaseOnThisMethodAction extends com.intellij.openapi.actionSystem.AnAction {
  }
}
