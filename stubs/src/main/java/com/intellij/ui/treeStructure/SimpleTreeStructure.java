package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;

/** Stand-in for com.intellij.ui.treeStructure.SimpleTreeStructure: a tree of SimpleNodes, each its own descriptor. */
public class SimpleTreeStructure extends AbstractTreeStructure {
  @Override
  public Object[] getChildElements(Object element) {
    return ((SimpleNode)element).getChildren();
  }

  @Override
  public Object getParentElement(Object element) {
    return ((SimpleNode)element).getParent();
  }

  @Override
  public NodeDescriptor createDescriptor(Object element, NodeDescriptor parentDescriptor) {
    return (NodeDescriptor)element;
  }

  /** A structure with the given root. */
  public static class Impl extends SimpleTreeStructure {
    private final SimpleNode myRoot;

    public Impl(SimpleNode root) {
      myRoot = root;
    }

    @Override
    public Object getRootElement() {
      return myRoot;
    }
  }
}
