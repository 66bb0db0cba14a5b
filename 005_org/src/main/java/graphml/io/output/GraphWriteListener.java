/*
 * Called once per write, before the key elements, to add the keys to write.
 */
package graphml.io.output;

/** Told of the graph before its elements are written. */
public interface GraphWriteListener {
  void onWrite(GraphWriteContext ctx);
}
