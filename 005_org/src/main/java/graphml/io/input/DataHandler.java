// Generated from this project's calls; remove this line before editing by hand.
package graphml.io.input;

import core.graph.DataAcceptor;

/** Written from its callers in this project: only the members that they use. */
public class DataHandler extends KeyHandler {
  public DataAcceptor getDataAcceptor() { return null; }
  public void setDataAcceptor(DataAcceptor p0) { }
}
