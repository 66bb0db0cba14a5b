/*
 * Callback that reads a node through a ReadDocumentContext and reports a value.
 */
package graphml.io.input;

/** Reads a document or a data element's content (see ReadDocumentContext). */
public interface ReadDocumentListener {
  void onRead(ReadDocumentContext ctx);
}
