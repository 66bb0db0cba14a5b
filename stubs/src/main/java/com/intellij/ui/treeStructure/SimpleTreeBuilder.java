package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** Stand-in for com.intellij.ui.treeStructure.SimpleTreeBuilder: fills a tree model from a tree structure, sorted by the comparator. */
public class SimpleTreeBuilder implements com.intellij.openapi.Disposable {
  private final JTree myTree;
  private final DefaultTreeModel myModel;
  private final AbstractTreeStructure myStructure;
  private final Comparator<? super NodeDescriptor> myComparator;
  private boolean myDisposed;

  public SimpleTreeBuilder(JTree tree, DefaultTreeModel model, AbstractTreeStructure structure, Comparator<? super NodeDescriptor> comparator) {
    myTree = tree;
    myModel = model;
    myStructure = structure;
    myComparator = comparator;
  }

  public AbstractTreeStructure getTreeStructure() { return myStructure; }

  public void initRootNode() {
    updateFromRoot(false);
  }

  /** Rebuilds the whole model from the structure's root. */
  public void updateFromRoot(boolean rebuild) {
    if (myDisposed) return;
    myModel.setRoot(build(myStructure.getRootElement(), null));
  }

  private DefaultMutableTreeNode build(Object element, NodeDescriptor parent) {
    NodeDescriptor descriptor = myStructure.createDescriptor(element, parent);
    if (descriptor != null) descriptor.update();
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(descriptor != null ? descriptor : element);
    final java.util.Map<Object, NodeDescriptor> descriptors = new java.util.IdentityHashMap<Object, NodeDescriptor>();
    List<Object> children = new ArrayList<Object>();
    for (Object child : myStructure.getChildElements(element)) {
      NodeDescriptor childDescriptor = myStructure.createDescriptor(child, descriptor);
      if (childDescriptor != null) {
        childDescriptor.update();
        descriptors.put(child, childDescriptor);
      }
      children.add(child);
    }
    if (myComparator != null) {
      children.sort(new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
          NodeDescriptor d1 = descriptors.get(o1);
          NodeDescriptor d2 = descriptors.get(o2);
          if (d1 == null || d2 == null) return d1 == null ? (d2 == null ? 0 : 1) : -1;
          return myComparator.compare(d1, d2);
        }
      });
    }
    for (Object child : children) node.add(build(child, descriptor));
    return node;
  }

  @Override
  public void dispose() {
    myDisposed = true;
  }

  public boolean isDisposed() { return myDisposed; }
}
