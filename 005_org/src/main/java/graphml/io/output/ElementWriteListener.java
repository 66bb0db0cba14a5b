/*
 * Callback that may write a node's or edge's content itself.
 */
package graphml.io.output;

/** Told of each graph element as it is written. */
public interface ElementWriteListener {
  void onWrite(ElementWriteContext ctx);
}
