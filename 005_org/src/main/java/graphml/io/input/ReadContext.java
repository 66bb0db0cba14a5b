/*
 * Bundles what every step of a read shares: the target graph and the reader's live listener list.
 */
package graphml.io.input;

import core.graph.Graph;
import java.util.List;

/** A read in progress: the graph it fills and the read listeners told of each step. */
public class ReadContext {
  private final Graph myGraph;
  private final List myListeners;

  public ReadContext(Graph graph, List listeners) {
    myGraph = graph;
    myListeners = listeners;
  }

  public Graph getGraph() { return myGraph; }

  /** The read listeners; a listener may add or remove listeners while it is told of a step. */
  public List getListenerRegistry() { return myListeners; }

  /** The graph's data providers and acceptors by key. */
  public Registry getRegistry() { return new Registry(myGraph); }

  public static class Registry {
    private final Graph myGraph;

    Registry(Graph graph) { myGraph = graph; }

    public Object lookup(Object key) { return myGraph.getDataProvider(key); }
  }
}
