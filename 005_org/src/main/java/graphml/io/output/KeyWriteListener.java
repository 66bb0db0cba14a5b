/*
 * Receives the writer's steps in order: document start, graph start, each node's start and end,
 * each edge's start and end, then graph end and document end. Every method does nothing unless
 * overridden.
 */
package graphml.io.output;

/** Written from its callers in this project: only the members that they use. */
public interface KeyWriteListener {
  default void onDocumentStart(KeyWriteContext p0) { }
  default void onDocumentEnd(KeyWriteContext p0) { }
  default void onKeyStart(KeyWriteContext p0) { }
  default void onKeyEnd(KeyWriteContext p0) { }
  default void onDefaultStart(KeyWriteContext p0) { }
  default void onDefaultEnd(KeyWriteContext p0) { }
  default void onDataStart(KeyWriteContext p0) { }
  default void onDataEnd(KeyWriteContext p0) { }
  default void onGraphStart(KeyWriteContext p0) { }
  default void onGraphEnd(KeyWriteContext p0) { }
  /**
   * Fired inside the open node element, after its id attribute.
   */
  default void onNodeStart(KeyWriteContext p0) { }
  default void onNodeEnd(KeyWriteContext p0) { }
  default void onEdgeStart(KeyWriteContext p0) { }
  default void onEdgeEnd(KeyWriteContext p0) { }
  default void onPortStart(KeyWriteContext p0) { }
  default void onPortEnd(KeyWriteContext p0) { }
}
