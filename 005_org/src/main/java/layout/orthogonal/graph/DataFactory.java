/*
 * Creates the fresh value that a data map stores for each node.
 */
package layout.orthogonal.graph;

/** Makes the value a data map keeps for each node. */
public interface DataFactory {
  Object create();
}
