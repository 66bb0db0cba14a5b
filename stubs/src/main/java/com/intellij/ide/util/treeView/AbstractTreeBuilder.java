// Stand-in for the host's com.intellij.ide.util.treeView.AbstractTreeBuilder: fills a tree from a tree structure.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.ActionCallback;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class AbstractTreeBuilder implements Disposable {
  private JTree myTree;
  private DefaultTreeModel myTreeModel;
  private AbstractTreeStructure myTreeStructure;
  private Comparator<NodeDescriptor> myComparator;
  private final AbstractTreeUi myUi = new AbstractTreeUi();
  private boolean myDisposed;

  public AbstractTreeBuilder() { }

  public AbstractTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure, Comparator<NodeDescriptor> comparator) {
    myTree = tree;
    myTreeModel = treeModel;
    myTreeStructure = treeStructure;
    myComparator = comparator;
    if (tree != null && treeModel != null) tree.setModel(treeModel);
  }

  protected int getWeight(NodeDescriptor p0) { return 0; }
  public <R> R getUpdater() { return null; }
  public boolean isDisposed() { return myDisposed; }
  @Override
  public void dispose() { myDisposed = true; }
  public Object findNodeByElement(Object element) { return null; }
  /** Selects the element's node in the tree. */
  public void select(Object element) {
    if (myTree != null) myTree.setSelectionPath(new TreePath(new DefaultMutableTreeNode(element)));
  }

  public void select(com.intellij.ui.treeStructure.SimpleNode element) { select((Object)element); }
  public AbstractTreeStructure getTreeStructure() { return myTreeStructure; }
  public JTree getTree() { return myTree; }
  public DefaultTreeModel getTreeModel() { return myTreeModel; }
  public AbstractTreeUi getUi() { return myUi; }

  /** Puts the structure's root element into the model's root node. */
  public void initRootNode() {
    if (myTreeModel == null || myTreeStructure == null) return;
    Object root = myTreeModel.getRoot();
    if (root instanceof DefaultMutableTreeNode) {
      Object element = myTreeStructure.getRootElement();
      ((DefaultMutableTreeNode)root).setUserObject(element == null ? null : myTreeStructure.createDescriptor(element, null));
    }
  }

  public ActionCallback queueUpdate() { return new ActionCallback.Done(); }
  public ActionCallback getReady(Object requestor) { return new ActionCallback.Done(); }

  /** The elements of the selected nodes. */
  public Set<Object> getSelectedElements() {
    Set<Object> result = new LinkedHashSet<Object>();
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return result;
    for (TreePath path : paths) {
      Object node = path.getLastPathComponent();
      Object userObject = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : node;
      Object element = userObject instanceof NodeDescriptor ? ((NodeDescriptor)userObject).getElement() : userObject;
      if (element != null) result.add(element);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public <T> Set<T> getSelectedElements(Class<T> elementClass) {
    Set<T> result = new LinkedHashSet<T>();
    for (Object element : getSelectedElements()) {
      if (elementClass.isInstance(element)) result.add((T)element);
    }
    return result;
  }

  /** Updates the tree from the element down; the stand-in's tree has nothing to redraw. */
  public ActionCallback queueUpdateFrom(Object element, boolean forceResort) { return new ActionCallback.Done(); }
}
