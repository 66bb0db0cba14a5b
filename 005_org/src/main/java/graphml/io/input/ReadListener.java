/*
 * Receives the reader's steps in order: document start, each key's start and end, graph start,
 * each node's start and end, then each edge's, then graph end and document end. Every method does
 * nothing unless overridden.
 */
package graphml.io.input;

/** Written from its callers in this project: only the members that they use. */
public interface ReadListener {
  default void onDocumentStart(ReadGraphContext p0) { }
  default void onDocumentEnd(ReadGraphContext p0) { }
  default void onKeyStart(ReadGraphContext p0) { }
  default void onKeyEnd(ReadGraphContext p0) { }
  default void onDefaultStart(ReadGraphContext p0) { }
  default void onDefaultEnd(ReadGraphContext p0) { }
  default void onDataStart(ReadGraphContext p0) { }
  default void onDataEnd(ReadGraphContext p0) { }
  default void onGraphStart(ReadGraphContext p0) { }
  default void onGraphEnd(ReadGraphContext p0) { }
  /**
   * Fired after the node exists but before its data is read.
   */
  default void onNodeStart(ReadGraphContext p0) { }
  default void onNodeEnd(ReadGraphContext p0) { }
  default void onEdgeStart(ReadGraphContext p0) { }
  default void onEdgeEnd(ReadGraphContext p0) { }
  default void onPortStart(ReadGraphContext p0) { }
  default void onPortEnd(ReadGraphContext p0) { }
}
