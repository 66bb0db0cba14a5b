/*
 * Callback through which listeners pick a data handler for a key element.
 */
package graphml.io.input;

/** Told of each GraphML element as it is read. */
public interface ReadElementListener {
  void onRead(ReadElementContext ctx);
}
