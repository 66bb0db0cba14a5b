package layout.orthogonal.graph;

import app.geom.EntryList;
import app.geom.NodeIterator;

/**
 * A node of a tree that knows its parent, its children and its depth.
 *
 * <br/>title: GraphNode<br/>
 */
public class GraphNode implements HierarchyNode {

  protected GraphNode parent;
  protected EntryList children;
  /**
   * Set once at construction from the parent; setParent and addChild do not update it.
   */
  protected int depth;

  /**
   * Initializes a new <code>GraphNode</code> instance without parent.
   */
  public GraphNode() {
    this(null);
  }

  /**
   * Initializes a new <code>GraphNode</code> instance without children.
   * @param parent the parent node of this <code>GraphNode</code>
   * instance.
   */
  public GraphNode(GraphNode parent) {
    this(parent, null);
  }

  /**
   * Initializes a new <code>GraphNode</code> instance; its depth is
   * 0 for a root node, else the parent's depth plus one.
   * @param parent the parent node of this <code>GraphNode</code>
   * instance.
   * @param children the list of children of this
   * <code>GraphNode</code> instance.
   */
  public GraphNode(GraphNode parent, EntryList children) {
    this.parent = parent;
    this.children = children;
    // Depth is read from the parent now, so the parent's depth must already be final. For example,
    // a child of a node at depth 2 gets 3.
    depth = (isRoot())? 0 : parent.depth + 1;
  }

  /**
   * Initializes a new <code>GraphNode</code> instance.
   * @param parent the parent node of this <code>GraphNode</code>
   * instance.
   * @param children the list of children of this
   * <code>GraphNode</code> instance.
   * @param depth the depth in the tree of this
   * <code>GraphNode</code> instance.
   */
  public GraphNode(GraphNode parent, EntryList children, int depth) {
    this.parent = parent;
    this.children = children;
    this.depth = depth;
  }

  /**
   * The <code>NodeIterator</code> of this node's child list; a leaf
   * gets a new empty child list first.
   * @return the <code>NodeIterator</code> corresponding to the
   * child list of this node.
   */
  public NodeIterator childIterator() {
    // A null or empty list is replaced by a new empty one, so the cursor never runs over null. A
    // caller still holding the old empty list will not see children added afterwards.
    if (isLeaf())
      children = new EntryList();
    return children.cursor();
  }

  /**
   * Sets the child list for this <code>GraphNode</code> instance.
   * @param children the <code>EntryList</code> representing the
   * child list for this <code>GraphNode</code> instance.
   */
  public void setChildren(EntryList children) {
    this.children = children;
  }

  /**
   * Returns the depth of this <code>GraphNode</code> instance
   * in the tree.
   * @return The depth of this <code>GraphNode</code> instance
   * in the tree.
   */
  public int getDepth() {
    return depth;
  }

  /**
   * Sets the depth of this <code>GraphNode</code> instance
   * in the tree.
   * @param depth the depth of this <code>GraphNode</code> instance
   * in the tree.
   */
  public void setDepth(int depth) {
    this.depth = depth;
  }

  /**
   * Returns the parent of this <code>GraphNode</code> instance.
   * @return the parent of this <code>GraphNode</code> instance.
   */
  public HierarchyNode getParent() {
    return parent;
  }

  /**
   * Sets the parent of this <code>GraphNode</code> instance.
   * @param parent the new parent of this <code>GraphNode</code>
   * instance.
   */
  public void setParent(GraphNode parent) {
    this.parent = parent;
  }

  /**
   * Returns <code>true</code> if this <code>GraphNode</code> instance
   * has no children, <code>false</code> otherwise.
   * @return <code>true</code> if the child list is <code>null</code>
   * or empty.
   */
  public boolean isLeaf() {
    // A node whose children were all removed by removeFromParent counts as a leaf again.
    return children == null || children.size() == 0;
  }

  /**
   * Returns <code>true</code> if this <code>GraphNode</code>
   * instance is the root node of the tree, <code>false</code>
   * otherwise.
   * @return <code>true</code> if this <code>GraphNode</code>
   * instance has no parent.
   */
  public boolean isRoot() {
    return (parent == null);
  }

  /**
   * Adds a child to this <code>GraphNode</code> instance.
   * @param child the <code>GraphNode</code> to add as a child of this
   * <code>GraphNode</code> instance.
   */
  public void addChild(GraphNode child) {
    if (children == null)
      children = new EntryList();
    // The child's parent and depth are not set here; they come from the child's constructor.
    children.add(child);
  }

  /**
   * Removes this <code>GraphNode</code> instance from its
   * parent's child list.
   */
  public void removeFromParent() {
    // A root is left unchanged. A removed node keeps its parent reference and depth, so isRoot
    // stays false.
    if (!isRoot())
      ((GraphNode) getParent()).children.remove(this);
  }

  public static int instanceCount = 0;
  public static boolean strictMode = false;
}
