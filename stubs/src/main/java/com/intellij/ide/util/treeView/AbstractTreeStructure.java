package com.intellij.ide.util.treeView;

/** Stand-in for com.intellij.ide.util.treeView.AbstractTreeStructure: the elements of a tree and how they nest. */
public class AbstractTreeStructure {
  /**
   * These return empty values here; in the platform this and the next five methods are abstract.
   */
  public Object getRootElement() { return null; }
  public Object[] getChildElements(Object element) { return new Object[0]; }
  public Object getParentElement(Object element) { return null; }
  public NodeDescriptor createDescriptor(Object element, NodeDescriptor parentDescriptor) { return null; }
  public void commit() { }
  public boolean hasSomethingToCommit() { return false; }
  /** Whether the element never has children (its node shows no expander). */
  public boolean isAlwaysLeaf(Object element) { return false; }
  public boolean isToBuildChildrenInBackground(Object element) { return false; }
  public com.intellij.openapi.util.ActionCallback asyncCommit() { return asyncCommitDocuments(null); }
  /** Commits the documents; the stand-in does so at once. */
  protected static com.intellij.openapi.util.ActionCallback asyncCommitDocuments(com.intellij.openapi.project.Project project) { if (project != null) com.intellij.psi.PsiDocumentManager.getInstance(project).commitAllDocuments(); return new com.intellij.openapi.util.ActionCallback.Done(); }
}
