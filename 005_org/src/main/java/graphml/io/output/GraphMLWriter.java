// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.output;

import core.graph.Graph;

/** Written from its callers in this project: only the members that they use. */
public class GraphMLWriter {
  public void setProperty(String p0, Object p1) { }
  public void write(Graph p0, XmlOutput p1) { }
  public void addGraphWriteListener(GraphWriteListener p0) { }
  public void addElementWriteListener(ElementWriteListener p0) { }
  public <R> R getListenerRegistry() { return null; }
}
