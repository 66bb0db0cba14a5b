package com.intellij.ide.util.treeView;

/** Stand-in for com.intellij.ide.util.treeView.AbstractTreeStructure: the elements of a tree and how they nest. */
public class AbstractTreeStructure {
  public Object getRootElement() { return null; }
  public Object[] getChildElements(Object element) { return new Object[0]; }
  public Object getParentElement(Object element) { return null; }
  public NodeDescriptor createDescriptor(Object element, NodeDescriptor parentDescriptor) { return null; }
  public void commit() { }
  public boolean hasSomethingToCommit() { return false; }
}
