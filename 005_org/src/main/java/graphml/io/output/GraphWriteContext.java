/*
 * Gives graph write listeners the graph, the writer and the output, and forwards their keys to the
 * writer.
 */
package graphml.io.output;

import core.graph.Graph;

/** The graph being written, its writer and output; listeners add the keys to write through it. */
public class GraphWriteContext extends ValueWriteContext {
  private final Graph myGraph;
  private final GraphMLWriter myGraphMLWriter;

  public GraphWriteContext(Graph graph, GraphMLWriter writer, XmlOutput out) {
    super(out);
    myGraph = graph;
    myGraphMLWriter = writer;
  }

  public Graph getGraph() { return myGraph; }
  public GraphMLWriter getGraphMLWriter() { return myGraphMLWriter; }

  /**
   * Adds to the writer's key list, which is written right after the graph listeners run.
   */
  public void addKey(KeyDefinition key) { myGraphMLWriter.addKey(key); }
}
