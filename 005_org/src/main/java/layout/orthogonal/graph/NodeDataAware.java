/*
 * Lets a stored map value learn which node it belongs to and which map holds it.
 */
package layout.orthogonal.graph;

/** A map value that is told the node it belongs to and the map that holds it. */
public interface NodeDataAware {
  void setNode(GraphNode node);
  void setMap(NodeDataMap map);
}
