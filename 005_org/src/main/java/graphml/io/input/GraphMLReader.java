// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.input;

import core.graph.Graph;
import java.net.URL;

/** Written from its callers in this project: only the members that they use. */
public class GraphMLReader {
  public void read(Object p0, Graph p1, ReadStrategy p2) { }
  public void setProperty(String p0, URL p1) { }
  public void addReadDocumentListener(ReadDocumentListener p0) { }
  public void addReadElementListener(ReadElementListener p0) { }
  public <R> R getListenerRegistry() { return null; }
}
