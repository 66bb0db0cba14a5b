package layout.orthogonal.graph;

/**
 * Base class for trees of <code>GraphNode</code>s; creates data maps
 * for the nodes of the tree.
 *
 * <br/>title: GraphBase<br/>
 */
public class GraphBase implements TreeHolder {

  /**
   * Stored as a GraphNode but handed out as a HierarchyNode.
   */
  protected GraphNode rootNode;
  public static int graphCount;

  public GraphBase() {}

  /**
   * Constructs a new <code>GraphBase</code> instance with
   * a root node
   * @param rootNode the root node.
   */
  public GraphBase(GraphNode rootNode) {
    this.rootNode = rootNode;
  }

  /**
   * Returns the root node of this <code>GraphBase</code>
   * instance.
   * @return the root node of this <code>GraphBase</code>
   * instance.
   */
  public HierarchyNode getRootNode() {
    return rootNode;
  }

  /**
   * Sets the root node of this <code>GraphBase</code>
   * instance.
   * @param rootNode the root node.
   */
  public void setRootNode(GraphNode rootNode) {
    this.rootNode = rootNode;
  }

  /**
   * Does nothing when the node has no parent, and the rootNode field is never changed here.
   */
  public void detachNode(GraphNode root) {
    root.removeFromParent();
  }

  /**
   * Creates an empty <code>NodeDataMap</code> for this tree.
   * @return a <code>NodeDataMap</code> instance.
   */
  public NodeDataMap createObjectMap() {
    // The map starts with no entries, so getData returns null for every node.
    return new NodeDataMap(this);
  }

  /**
   * Creates a <code>NodeDataMap</code> that holds a value created by
   * <code>om</code> for every node.
   * @param om the factory of the values.
   * @return a <code>NodeDataMap</code> instance.
   */
  public NodeDataMap createNodeMap(DataFactory om) {
    // Values come from one traversal of the current tree, so nodes added later have no entry until
    // one is put explicitly.
    NodeDataMap map = new NodeDataMap(this);
    map.assignData(om);
    return map;
  }

  /**
   * Creates and returns a <code>NodeDataWrapperMap</code> instance.
   * @return a <code>NodeDataWrapperMap</code> instance.
   */
  public NodeDataWrapperMap createClassMap() {
    return new NodeDataWrapperMap(this);
  }

  /**
   * Creates a <code>NodeDataWrapperMap</code> whose wrappers are given
   * the class with the specified name.
   * @param className the name of the class tied to every node.
   * @return a <code>NodeDataWrapperMap</code> instance.
   */
  public NodeDataWrapperMap createClassMap(String className) {
    NodeDataWrapperMap map = new NodeDataWrapperMap(this);
    map.setDataClass(className);
    return map;
  }

  /**
   * Creates a <code>NodeDataWrapperMap</code> whose wrappers are given
   * a value created by <code>fm</code>.
   * @param fm the factory of the values.
   * @return a <code>NodeDataWrapperMap</code> instance.
   */
  public NodeDataWrapperMap createWrapperMap(DataFactory fm) {
    NodeDataWrapperMap m2 = new NodeDataWrapperMap(this);
    m2.fillFromSupplier(fm);
    return m2;
  }

  /**
   * Clears all data objects held by a <code>NodeDataMap</code>.
   * @param mapToClear the <code>NodeDataMap</code> to clear.
   */
  public void clearNodeMap(NodeDataMap mapToClear) {
    // Only the map's entries are removed; the tree itself is unchanged.
    mapToClear.clearData();
  }

}
