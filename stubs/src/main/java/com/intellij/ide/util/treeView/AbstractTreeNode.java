package com.intellij.ide.util.treeView;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.openapi.project.Project;

import java.util.Collection;
import java.util.Collections;

/** Stand-in for com.intellij.ide.util.treeView.AbstractTreeNode: a tree node holding a value, with its children. */
public class AbstractTreeNode<T> extends PresentableNodeDescriptor<AbstractTreeNode<T>> {
  private T myValue;
  private AbstractTreeNode myParent;

  public AbstractTreeNode() {
  }

  protected AbstractTreeNode(Project project, T value) {
    super(project, null);
    myValue = value;
  }

  /** The child nodes; none by default. */
  public Collection<? extends AbstractTreeNode> getChildren() {
    // Empty here, and update below does nothing; the platform declares both abstract, so its
    // subclasses must define them.
    return Collections.emptyList();
  }

  public T getValue() { return myValue; }

  public void setValue(T value) { myValue = value; }

  public AbstractTreeNode getParent() { return myParent; }

  public void setParent(AbstractTreeNode parent) { myParent = parent; }

  @Override
  public AbstractTreeNode<T> getElement() { return myValue != null ? this : null; }

  @Override
  protected void update(PresentationData presentation) { }

  public String getName() { return myValue != null ? myValue.toString() : null; }

  /** Kind order of nodes when sorting by type; 0 by default. */
  public int getTypeSortWeight(boolean sortByType) { return 0; }

  public Comparable getTypeSortKey() { return null; }

  public Comparable getSortKey() { return null; }

  public boolean isAlwaysExpand() { return false; }

  /** The text tests read for the node; the name by default. */
  public String getTestPresentation() { return getName(); }
}
