package layout.orthogonal.graph;

import app.geom.EntryList;
import app.base.Graph;
import app.base.LayoutNode;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A tree whose nodes are mapped to the nodes of a graph.
 *
 * <br/>title: MappedGraph<br/>
 */
public class MappedGraph extends GraphBase {

  protected Graph sourceGraph;
  /**
   * Hashtable keys and values cannot be null, so putNode needs both n and gNode to be non-null.
   */
  protected Hashtable nodeMap;
  public static int mapCount;

  public MappedGraph() {
    nodeMap = new Hashtable();
  }

  /**
   * Initializes a new <code>MappedGraph</code> instance with a graph
   * to associate this <code>MappedGraph</code> to.
   * @param sourceGraph the graph to which this
   * <code>MappedGraph</code> is to be associated.
   */
  public MappedGraph(Graph sourceGraph) {
    this();
    setSourceGraph(sourceGraph);
  }

  /**
   * Does nothing in this class.
   */
  public void finish() {
  }

  /**
   * Creates a new <code>MappedNode</code> with the given parent.
   * @param parent the parent of the new node.
   * @param n the node to map to the new <code>MappedNode</code>;
   * if <code>null</code> no mapping is stored.
   * @return the new <code>MappedNode</code> instance.
   */
  public MappedNode createNode(MappedNode parent, LayoutNode n) {
    return createNode(parent, null, n);
  }

  /**
   * Creates a new <code>MappedNode</code> with the given parent
   * and child list.
   * @param parent the parent of the new node.
   * @param children the initial child list, may be <code>null</code>.
   * @param n the node to map to the new <code>MappedNode</code>;
   * if <code>null</code> no mapping is stored.
   * @return the new <code>MappedNode</code> instance.
   */
  public MappedNode createNode(MappedNode parent, EntryList children,
                                   LayoutNode n) {
    MappedNode mappedNode = new MappedNode(parent, children, n);
    // The guard keeps a null key out of the Hashtable. The new node is not added to the parent's
    // child list, so callers must call addChild themselves.
    if (n != null) putNode(n, mappedNode);
    return mappedNode;
  }

  /**
   * Resets the root node of this <code>MappedGraph</code> instance
   * to null.
   */
  public void clearRootNode() {
    // The node mappings are kept.
    rootNode = null;
  }

  /**
   * Does nothing in this class.
   */
  public void reset() {
  }

  /**
   * Assigns a <code>Graph</code> as the graph to which this
   * <code>MappedGraph</code> is associated.
   * @param sg the <code>Graph</code> to which this
   * <code>MappedGraph</code> is associated.
   */
  public void setSourceGraph(Graph sg) {
    sourceGraph = sg;
  }

  /**
   * Sets the root node of this <code>MappedGraph</code> instance.
   * @param rootNode the root node, or <code>null</code> in
   * order to create a new root node.
   */
  public void initRoot(MappedNode rootNode) {
    // A created root has no parent and no graph node, so it gets no mapping.
    if (rootNode == null)
      rootNode = createNode(null, null, null);
    this.rootNode = rootNode;
  }

  /**
   * Maps a <code>LayoutNode</code> to a <code>MappedNode</code>.
   * @param n the node to map.
   * @param gNode the <code>MappedNode</code> tied to <code>n</code>.
   */
  public void putNode(LayoutNode n, MappedNode gNode) {
    nodeMap.put(n, gNode);
  }


  /**
   * Returns the <code>MappedNode</code> mapped to the given node,
   * <code>null</code> if there is none.
   * @param n the node to look up.
   * @return the <code>MappedNode</code> mapped to <code>n</code>,
   * or <code>null</code>.
   */
  public MappedNode getNode(LayoutNode n) {
    // Returns null for nodes never passed to putNode or already dropped by removeDetachedNodes.
    return (MappedNode)nodeMap.get(n);
  }

  public LayoutNode getLayoutNode(MappedNode gn) {
    return gn.getLayoutNode();
  }

  public String toString() {
    return TreePrinter.format(this);
  }

  // drops the mappings of nodes that no longer belong to a graph
  public void removeDetachedNodes() {
    for (Enumeration nodes=nodeMap.keys();
         nodes.hasMoreElements();) {
      LayoutNode n = (LayoutNode)nodes.nextElement();
      if (n.getGraph() == null) {
        nodeMap.remove(n);
      }
    }
  }

}
