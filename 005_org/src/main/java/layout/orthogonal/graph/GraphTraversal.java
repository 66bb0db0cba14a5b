package layout.orthogonal.graph;

import app.geom.EntryList;
import app.geom.NodeIterator;

/**
 * Traversals of the nodes of a tree.
 *
 * <br/>title: GraphTraversal<br/>
 */
public class GraphTraversal {

  /**
   * Visits <code>root</code> and all its descendants, each node before
   * its children; children are appended to the work list.
   * @param visitor the visitor called for every node.
   * @param root the node at which to start the traversal.
   */
  public static void breadthFirst(NodeVisitor visitor, HierarchyNode root) {
    EntryList nodesToTraverse = new EntryList();
    nodesToTraverse.append(root);
    while (!nodesToTraverse.isEmpty()) {
      HierarchyNode currentNode = (HierarchyNode)nodesToTraverse.pop();
      visitor.visit(currentNode);
      // childIterator gives a leaf a new empty child list, so a traversal changes leaves whose
      // list was null.
      for (NodeIterator children=
             currentNode.childIterator();
           children.ok();) {
        nodesToTraverse.append((HierarchyNode)children.current());
        children.next();
      }
    }
  }

  /**
   * Visits the root of <code>root</code> and all its descendants, each
   * node before its children.
   * @param visitor the visitor called for every node.
   * @param root the tree to traverse.
   */
  public static void depthFirst(NodeVisitor visitor, TreeHolder root) {
    depthFirst(visitor, root.getRootNode());
  }

  /**
   * Visits <code>root</code> and all its descendants, each node before
   * its children; children are pushed onto the work list.
   * @param visitor the visitor called for every node.
   * @param root the node at which to start the traversal.
   */
  public static void depthFirst(NodeVisitor visitor, HierarchyNode root) {
    EntryList nodesToTraverse = new EntryList();
    // An explicit work list is used, so tree height is not limited by the call stack, unlike
    // postOrder.
    nodesToTraverse.push(root);
    while (!nodesToTraverse.isEmpty()) {
      HierarchyNode currentNode = (HierarchyNode)nodesToTraverse.pop();
      visitor.visit(currentNode);
      for (NodeIterator children=
             currentNode.childIterator();
           children.ok();) {
        nodesToTraverse.push((HierarchyNode)children.current());
        children.next();
      }
    }
  }

  /**
   * Visits the root of <code>root</code> and all its descendants, each
   * node before its children.
   * @param visitor the visitor called for every node.
   * @param root the tree to traverse.
   */
  public static void breadthFirst(NodeVisitor visitor, TreeHolder root) {
    breadthFirst(visitor, root.getRootNode());
  }

  /**
   * Visits <code>root</code> and all its descendants, each node after
   * its children.
   * @param visitor the visitor called for every node.
   * @param root the node at which to start the traversal.
   */
  public static void postOrder(NodeVisitor visitor, HierarchyNode root) {
    for (NodeIterator children=
           root.childIterator();
         children.ok();) {
      // Recursion depth equals the height of the tree below root.
      postOrder(visitor, (HierarchyNode)children.current());
      children.next();
    }
    // Visiting after the loop ensures all descendants were visited first, so a visitor can combine
    // the results of the children.
    visitor.visit(root);
  }

  /**
   * Visits the root of <code>root</code> and all its descendants, each
   * node after its children.
   * @param visitor the visitor called for every node.
   * @param root the tree to traverse.
   */
  public static void postOrder(NodeVisitor visitor, TreeHolder root) {
    postOrder(visitor, root.getRootNode());
  }

  public static int visitCount = 0;

}  //  end of class GraphTraversal
