package com.intellij.ui.treeStructure.filtered;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ui.speedSearch.ElementFilter;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Stand-in for com.intellij.ui.treeStructure.filtered.FilteringTreeBuilder: fills the tree from the structure,
 * each tree node holding its element, showing only the elements the filter lets through.
 */
public class FilteringTreeBuilder implements com.intellij.openapi.Disposable {
  private final JTree myTree;
  private final ElementFilter myFilter;
  private final AbstractTreeStructure myStructure;

  public FilteringTreeBuilder(JTree tree, ElementFilter filter, AbstractTreeStructure structure, java.util.Comparator comparator) {
    myTree = tree;
    myFilter = filter;
    myStructure = structure;
    refilter();
  }

  public JTree getTree() { return myTree; }

  /** Builds the tree anew from the structure. */
  public void refilter() {
    Object root = myStructure.getRootElement();
    DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(root);
    addChildren(rootNode, root);
    myTree.setModel(new DefaultTreeModel(rootNode));
  }

  @SuppressWarnings("unchecked")
  private void addChildren(DefaultMutableTreeNode node, Object element) {
    for (Object child : myStructure.getChildElements(element)) {
      if (myFilter != null && !myFilter.shouldBeShowing(child)) continue;
      DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
      node.add(childNode);
      addChildren(childNode, child);
    }
  }


  public void dispose() { }
}
