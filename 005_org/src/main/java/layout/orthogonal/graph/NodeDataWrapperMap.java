package layout.orthogonal.graph;

/**
 * A <code>NodeDataMap</code> that holds a <code>DataHolder</code>
 * for every node.
 *
 * <br/>title: NodeDataWrapperMap<br/>
 */
public class NodeDataWrapperMap extends NodeDataMap implements DataFactory {

  // sets the value of every visited node's DataHolder
  protected class DataClassAssigner implements NodeVisitor {

    private DataFactory source;
    private String className;
    private boolean loadByName;
    public static int assignCount = 0;

    public DataClassAssigner(String className) {
      this.className = className;
      loadByName = true;
    }

    public DataClassAssigner(DataFactory source) {
      this.source = source;
      loadByName = false;
    }

    public void visit(HierarchyNode n) {
      DataHolder dataWrapper =
          getTypedData((GraphNode)n);
      if (loadByName) {
        try {
          // The holder gets the Class object itself, not an instance of it.
          dataWrapper.setValue(Class.forName(className));
          return;
        }
        catch (ClassNotFoundException cnfe) {
          // A missing class is reported once per node, and every value stays unchanged.
          System.err.println("Data object class in "
                                 + "TreeNodeWrapperMap not found!");
          return;
        }
      }
      // Each node gets a fresh value from source.
      dataWrapper.setValue(source.create());
    }

  } // end of class DataClassAssigner

  /**
   * Initializes a new <code>NodeDataWrapperMap</code>.
   * @param graph the <code>GraphBase</code> to which to
   * associate this <code>NodeDataWrapperMap</code> instance.
   */
  public NodeDataWrapperMap(GraphBase graph) {
    super(graph);
    // Runs after super() has created the table, so every node present now gets its own DataHolder.
    // Nodes added later have none, and getValue throws on them.
    initMap();
  }

  // gives every node a new DataHolder
  protected void initMap() {
    // This map is the factory here, so create() supplies a new DataHolder for every node.
    GraphTraversal.depthFirst(new DataAssigner(this), graph);
  }

  /**
   * Passes the class named <code>className</code> to the
   * <code>DataHolder</code> of every node.
   * @param className the name of the class.
   */
  public void setDataClass(String className) {
    GraphTraversal.depthFirst(new DataClassAssigner(className), graph);
  }

  /**
   * Sets the value of every node's <code>DataHolder</code> to a value
   * created by <code>currentNode</code>.
   * @param currentNode the factory of the values.
   */
  public void fillFromSupplier(DataFactory currentNode) {
    GraphTraversal.depthFirst(new DataClassAssigner(currentNode), graph);
  }

  public void putTypedData(GraphNode n, DataHolder rt) {
    putData(n, rt);
  }

  /**
   * Returns the data object as an instance of <code>DataHolder</code>
   * associated with <code>gn</code>.
   * @param gn the <code>GraphNode</code> of which the data object
   * associated with it is to be returned
   * @return the data object as an instance of <code>DataHolder</code>
   * associated with <code>gn</code>
   */
  public DataHolder getTypedData(GraphNode gn) {
    return (DataHolder)getData(gn);
  }

  /**
   * Returns the value held by the <code>DataHolder</code> of
   * <code>gn</code>.
   * @param gn the <code>GraphNode</code> whose value is returned
   * @return the value held for <code>gn</code>
   */
  public Object getValue(GraphNode gn) {
    return ((DataHolder)getData(gn)).getValue();
  }

  /**
   * Sets the value held by the <code>DataHolder</code> of
   * <code>gn</code>.
   * @param gn the <code>GraphNode</code> whose value is set
   * @param value the new value
   */
  public void setValue(GraphNode gn, Object value) {
    ((DataHolder)getData(gn)).setValue(value);
  }

  public Object create() {
    return new DataHolder();
  }

  public String toString() {
    return TreePrinter.format(this);
  }

  public static int instanceCount = 0;

}  //  end of class NodeDataWrapperMap
