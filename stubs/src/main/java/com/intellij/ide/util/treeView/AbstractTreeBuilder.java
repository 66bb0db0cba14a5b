// Stand-in for the host's com.intellij.ide.util.treeView.AbstractTreeBuilder: fills a tree from a tree structure (the
// root element's descriptor, then a node's children from getChildElements when it is expanded or an element below it selected).
package com.intellij.ide.util.treeView;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.ActionCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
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
  private boolean myRootInitialized;
  /** The child of a node whose children are not built yet. */
  private static final Object LOADING = "loading...";

  public AbstractTreeBuilder() { }

  public AbstractTreeBuilder(JTree tree, DefaultTreeModel treeModel, AbstractTreeStructure treeStructure, Comparator<NodeDescriptor> comparator) {
    myTree = tree;
    myTreeModel = treeModel;
    myTreeStructure = treeStructure;
    myComparator = comparator;
    if (tree != null && treeModel != null) tree.setModel(treeModel);
    if (tree != null) {
      tree.addTreeWillExpandListener(new TreeWillExpandListener() {
        public void treeWillExpand(TreeExpansionEvent event) { buildChildren((DefaultMutableTreeNode)event.getPath().getLastPathComponent()); }
        public void treeWillCollapse(TreeExpansionEvent event) { }
      });
    }
    // the host builds the root when the tree is first shown; the stand-in's trees are never shown
    initRootNode();
  }

  protected int getWeight(NodeDescriptor p0) { return 0; }
  /**
   * Always null here; the platform returns the updater that queues node updates while the builder
   * is live.
   */
  public <R> R getUpdater() { return null; }
  public boolean isDisposed() { return myDisposed; }
  /**
   * Only sets the flag here; the platform's builder also disposes its tree UI.
   */
  @Override
  public void dispose() { myDisposed = true; }
  /** The tree node of the element, where it is built. */
  public Object findNodeByElement(Object element) {
    if (myTreeModel == null || element == null || !(myTreeModel.getRoot() instanceof DefaultMutableTreeNode)) return null;
    Enumeration<?> nodes = ((DefaultMutableTreeNode)myTreeModel.getRoot()).breadthFirstEnumeration();
    while (nodes.hasMoreElements()) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)nodes.nextElement();
      if (node.getUserObject() instanceof NodeDescriptor && element.equals(((NodeDescriptor)node.getUserObject()).getElement())) return node;
    }
    return null;
  }

  /** Selects the element's node in the tree, expanding the nodes of its parent elements down to it; an element not in the tree selects nothing. */
  public void select(Object element) {
    DefaultMutableTreeNode node = buildNodeFor(element);
    if (myTree != null && node != null) myTree.setSelectionPath(new TreePath(node.getPath()));
  }

  private DefaultMutableTreeNode buildNodeFor(Object element) {
    Object node = findNodeByElement(element);
    if (node != null || element == null) return (DefaultMutableTreeNode)node;
    DefaultMutableTreeNode parent = buildNodeFor(myTreeStructure.getParentElement(element));
    if (parent == null) return null;
    expand(parent);
    return (DefaultMutableTreeNode)findNodeByElement(element);
  }

  /** Whether the node is expanded once built: the root's by default. */
  protected boolean isAutoExpandNode(NodeDescriptor nodeDescriptor) {
    return myTreeStructure.getRootElement() == nodeDescriptor.getElement();
  }

  private DefaultMutableTreeNode createNode(Object element, NodeDescriptor parentDescriptor) {
    NodeDescriptor descriptor = myTreeStructure.createDescriptor(element, parentDescriptor);
    descriptor.update();
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(descriptor);
    if (!myTreeStructure.isAlwaysLeaf(element)) node.add(new DefaultMutableTreeNode(LOADING));
    return node;
  }

  /** Builds the node's children from the structure, sorted by the comparator, once. */
  private void buildChildren(DefaultMutableTreeNode node) {
    if (node.getChildCount() != 1 || ((DefaultMutableTreeNode)node.getFirstChild()).getUserObject() != LOADING) return;
    NodeDescriptor descriptor = (NodeDescriptor)node.getUserObject();
    List<DefaultMutableTreeNode> children = new ArrayList<DefaultMutableTreeNode>();
    for (Object child : myTreeStructure.getChildElements(descriptor.getElement())) children.add(createNode(child, descriptor));
    if (myComparator != null) {
      children.sort(new Comparator<DefaultMutableTreeNode>() {
        public int compare(DefaultMutableTreeNode o1, DefaultMutableTreeNode o2) {
          return myComparator.compare((NodeDescriptor)o1.getUserObject(), (NodeDescriptor)o2.getUserObject());
        }
      });
    }
    node.removeAllChildren();
    for (DefaultMutableTreeNode child : children) node.add(child);
    myTreeModel.nodeStructureChanged(node);
    for (DefaultMutableTreeNode child : children) {
      if (isAutoExpandNode((NodeDescriptor)child.getUserObject())) expand(child);
    }
  }

  private void expand(DefaultMutableTreeNode node) {
    buildChildren(node);
    if (myTree != null && !node.isLeaf()) myTree.expandPath(new TreePath(node.getPath()));
  }

  public void select(com.intellij.ui.treeStructure.SimpleNode element) { select((Object)element); }
  public AbstractTreeStructure getTreeStructure() { return myTreeStructure; }
  public JTree getTree() { return myTree; }
  public DefaultTreeModel getTreeModel() { return myTreeModel; }
  public AbstractTreeUi getUi() { return myUi; }

  /** Puts the structure's root element into the model's root node, expanded where it is auto-expanded. */
  public void initRootNode() {
    if (myTreeModel == null || myTreeStructure == null || myRootInitialized) return;
    myRootInitialized = true;
    Object root = myTreeModel.getRoot();
    Object element = myTreeStructure.getRootElement();
    if (root instanceof DefaultMutableTreeNode && element != null) {
      DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)root;
      DefaultMutableTreeNode built = createNode(element, null);
      rootNode.setUserObject(built.getUserObject());
      rootNode.removeAllChildren();
      if (built.getChildCount() > 0) rootNode.add((DefaultMutableTreeNode)built.getFirstChild());
      myTreeModel.nodeStructureChanged(rootNode);
      if (isAutoExpandNode((NodeDescriptor)rootNode.getUserObject())) expand(rootNode);
    }
  }

  /**
   * Rebuilds nothing and is done at once here; the platform queues a refresh of the tree from its
   * structure.
   */
  public ActionCallback queueUpdate() { return new ActionCallback.Done(); }
  /**
   * Done at once here; the platform's callback completes only once pending tree work has finished.
   */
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

  /** Updates the tree from the element down; the stand-in builds a node's children once, when it is first expanded. */
  public ActionCallback queueUpdateFrom(Object element, boolean forceResort) { return new ActionCallback.Done(); }
}
