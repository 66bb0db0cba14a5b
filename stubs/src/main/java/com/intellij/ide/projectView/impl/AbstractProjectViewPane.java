// Stand-in for the host's com.intellij.ide.projectView.impl.AbstractProjectViewPane.
package com.intellij.ide.projectView.impl;

/** Stand-in for com.intellij.ide.projectView.impl.AbstractProjectViewPane: only what this project calls, see stubs/README.md. */
public class AbstractProjectViewPane {
  protected final com.intellij.openapi.project.Project myProject;

  protected AbstractProjectViewPane(com.intellij.openapi.project.Project project) {
    myProject = project;
  }

  /** The pane's title in the project tool window. */
  public String getTitle() { return getClass().getSimpleName(); }

  /** The root node of the pane's tree (projectViewPane extensions: the project tool window shows it). */
  public com.intellij.ide.util.treeView.AbstractTreeNode createRoot() { return null; }

  /** The PSI elements a drag carries: its attached object when that is an element or an array of them, else null. */
  public static com.intellij.psi.PsiElement[] getTransferedPsiElements(com.intellij.ide.dnd.DnDEvent event) {
    Object attached = event.getAttachedObject();
    if (attached instanceof com.intellij.psi.PsiElement[]) return (com.intellij.psi.PsiElement[])attached;
    return attached instanceof com.intellij.psi.PsiElement ? new com.intellij.psi.PsiElement[]{(com.intellij.psi.PsiElement)attached} : null;
  }
}
