/*
 * Writes a graph object through an AbstractXmlWriter; an IOException from the writer passes to the
 * caller.
 */
package graphml.writer;

import java.io.IOException;

/** Written from its callers in this project: only the members that they use. */
public interface GraphWriter {
  void writeGraph(Object graph, AbstractXmlWriter writer) throws IOException;
}
