package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.util.treeView.NodeDescriptor: a node of a tree view, with its parent and place. */
public class NodeDescriptor<E> {
  protected final Project myProject;
  private final NodeDescriptor myParentDescriptor;
  private int myIndex = -1;

  public NodeDescriptor() {
    this(null, null);
  }

  public NodeDescriptor(Project project, NodeDescriptor parentDescriptor) {
    myProject = project;
    myParentDescriptor = parentDescriptor;
  }

  public NodeDescriptor getParentDescriptor() { return myParentDescriptor; }
  public Project getProject() { return myProject; }
  public int getIndex() { return myIndex; }
  public void setIndex(int index) { myIndex = index; }
  public int getWeight() { return 0; }
  /** Recomputes the presentation; returns whether it changed. */
  public boolean update() { return false; }
  /**
   * Null here; the platform declares getElement and update abstract.
   */
  public E getElement() { return null; }
  /** The node's icon: the stand-in's nodes have none. */
  public javax.swing.Icon getIcon() { return null; }
}
