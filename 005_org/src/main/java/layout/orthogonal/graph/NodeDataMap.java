package layout.orthogonal.graph;

import java.util.Hashtable;

/**
 * Associates data objects with the nodes of a <code>GraphBase</code>
 * instance.
 *
 * <br/>title: NodeDataMap<br/>
 */
public class NodeDataMap implements TreeHolder {

  protected GraphBase graph;
  private Hashtable dataMap;
  public static boolean initialized;

  // stores a value created by a factory for every visited node
  protected class DataAssigner implements NodeVisitor {

    private DataFactory valueSource;
    public static boolean checked = false;

    public DataAssigner(DataFactory valueSource) {
      this.valueSource = valueSource;
    }

    public void visit(HierarchyNode n) {
      final GraphNode gn = (GraphNode)n;
      // Each node gets its own value from create(). A null value makes the Hashtable throw
      // NullPointerException.
      final Object data2 = valueSource.create();
      putData(gn, data2);

      // A NodeDataAware value is told its node and this map, so it can reach the data of other
      // nodes.
      if (data2 instanceof NodeDataAware) {
        ((NodeDataAware)data2).setNode(gn);
        ((NodeDataAware)data2).setMap(NodeDataMap.this);
      }

    }

  } // end of class DataAssigner

  /**
   * Initializes a new <code>NodeDataMap</code> instance for
   * <code>graph</code>.
   * @param graph the <code>GraphBase</code> instance for
   * which to initialize a new <code>NodeDataMap</code> instance.
   */
  public NodeDataMap(GraphBase graph) {
    this.graph = graph;
    dataMap = new Hashtable();
  }

  /**
   * Removes all data objects from this <code>NodeDataMap</code>.
   */
  public void clearData() {
    dataMap.clear();
  }

  /**
   * Returns the <code>GraphBase</code> instance associated
   * with this <code>NodeDataMap</code> instance.
   * @return the <code>GraphBase</code> instance associated
   * with this <code>NodeDataMap</code> instance.
   */
  public GraphBase getGraph() {
    return graph;
  }

  /**
   * Returns the root node's data.
   * @return the root node's data
   */
  public HierarchyNode getRootNode() {
    // The root's data must be a HierarchyNode or the cast fails; a root without data gives null.
    return (HierarchyNode) getData((GraphNode)graph.getRootNode());
  }

  /**
   * Stores a value created by <code>dataSource</code> for every node
   * of the tree.
   * @param dataSource the factory of the values.
   */
  public void assignData(DataFactory dataSource) {
    GraphTraversal.depthFirst(new DataAssigner(dataSource), graph);
  }

  public void putData(GraphNode n, Object data) {
    // Both n and data must be non-null, because Hashtable rejects null keys and values.
    dataMap.put(n, data);
  }

  public Object getData(GraphNode n) {
    return dataMap.get(n);
  }

}  // end of class NodeDataMap
