/*
 * Serializes a graph to XmlOutput as GraphML. write runs in a fixed order: keys are gathered from
 * graph write listeners and written as key elements, then the graph, node and edge elements
 * follow, each filled with data from the keys of its scope. Key index i becomes id d followed by
 * i, both in the key element and in every data element, which keeps the two linked. Registry
 * listeners hear each step through fire, and element listeners may take over a node or edge.
 */
package graphml.io.output;

import app.base.Edge;
import app.geom.EdgeCursor;
import app.geom.NodeCursor;
import core.graph.Graph;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes a graph as GraphML: the header comment (property "HeaderComment"), the graphml element
 * with its namespace, the keys that graph write listeners add, then the graph with a node element
 * for each node (its id the node's name where the names are distinct, else n0, n1 ...) and an
 * edge element for each edge, each holding the data of the keys of its scope. Element write
 * listeners are told of each node and edge; key write listeners (the listener registry) of each
 * step.
 */
public class GraphMLWriter {
  public static final String NAMESPACE = "http://graphml.graphdrawing.org/xmlns";

  private final Map myProperties = new HashMap();
  private final List myGraphListeners = new ArrayList();
  private final List myElementListeners = new ArrayList();
  private final List myRegistry = new ArrayList();
  private final List myKeys = new ArrayList();

  public void setProperty(String name, Object value) { myProperties.put(name, value); }
  public Object getProperty(String name) { return myProperties.get(name); }
  public void addGraphWriteListener(GraphWriteListener listener) { myGraphListeners.add(listener); }
  public void addElementWriteListener(ElementWriteListener listener) { myElementListeners.add(listener); }
  /** The key write listeners. */
  public List getListenerRegistry() { return myRegistry; }
  public void addKey(KeyDefinition key) { myKeys.add(key); }

  public void write(Graph graph, XmlOutput out) {
    GraphWriteContext ctx = new GraphWriteContext(graph, this, out);
    // Keys from earlier writes, or added before this call, are dropped, so only keys added while
    // graph listeners run take part.
    myKeys.clear();
    out.writeStartDocument();
    Object comment = myProperties.get("HeaderComment");
    if (comment != null) out.writeComment(comment.toString());
    out.writeStartElement("graphml");
    out.writeAttribute("xmlns", NAMESPACE);
    fire("onDocumentStart", new KeyWriteContext(ctx, null));
    for (Object l : new ArrayList(myGraphListeners)) ((GraphWriteListener) l).onWrite(ctx);
    // Key elements are written only here, so keys must be added by graph listeners before this
    // loop.
    for (int i = 0; i < myKeys.size(); i++) ((KeyDefinition) myKeys.get(i)).writeKey(out, "d" + i);

    out.writeStartElement("graph");
    out.writeAttribute("id", "G");
    // The id and the edge direction are the same for every write.
    out.writeAttribute("edgedefault", "directed");
    fire("onGraphStart", new KeyWriteContext(ctx, graph));
    // The graph's own data goes through no element listeners.
    writeData(out, graph, "graph");
    Map ids = nodeIds(graph);
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      out.writeStartElement("node");
      // Ids come from nodeIds, so the edges below can name the same strings.
      out.writeAttribute("id", (String) ids.get(nc.node()));
      fire("onNodeStart", new KeyWriteContext(ctx, nc.node()));
      writeElement(ctx, out, nc.node(), "node");
      fire("onNodeEnd", new KeyWriteContext(ctx, nc.node()));
      out.writeEndElement();
    }
    int index = 0;
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      out.writeStartElement("edge");
      // The post-increment numbers edges e0, e1 and so on, in cursor order.
      out.writeAttribute("id", "e" + index++);
      out.writeAttribute("source", (String) ids.get(e.source()));
      out.writeAttribute("target", (String) ids.get(e.target()));
      fire("onEdgeStart", new KeyWriteContext(ctx, e));
      writeElement(ctx, out, e, "edge");
      fire("onEdgeEnd", new KeyWriteContext(ctx, e));
      out.writeEndElement();
    }
    // End steps fire while the element is still open, so listeners may still write into it.
    fire("onGraphEnd", new KeyWriteContext(ctx, graph));
    out.writeEndElement();
    fire("onDocumentEnd", new KeyWriteContext(ctx, null));
    out.writeEndElement();
    out.writeEndDocument();
  }

  private void writeElement(GraphWriteContext ctx, XmlOutput out, Object element, String scope) {
    ElementWriteContext ectx = new ElementWriteContext(ctx, out, element);
    for (Object l : new ArrayList(myElementListeners)) {
      ((ElementWriteListener) l).onWrite(ectx);
      // The first listener that marks the element handled ends the loop and suppresses the data
      // from keys.
      if (ectx.isHandled()) return;
    }
    writeData(out, element, scope);
  }

  private void writeData(XmlOutput out, Object element, String scope) {
    for (int i = 0; i < myKeys.size(); i++) {
      KeyDefinition key = (KeyDefinition) myKeys.get(i);
      String keyScope = key.getScope().getName();
      // A key for all reaches the graph, the nodes and the edges; any other key reaches only its
      // own scope.
      if (keyScope.equals("all") || keyScope.equals(scope)) key.writeData(out, "d" + i, element);
    }
  }

  private void fire(String step, KeyWriteContext ctx) {
    // Walks a copy of the registry and skips entries that are not KeyWriteListeners.
    for (Object l : new ArrayList(myRegistry)) {
      if (!(l instanceof KeyWriteListener)) continue;
      KeyWriteListener listener = (KeyWriteListener) l;
      switch (step) {
        case "onDocumentStart": listener.onDocumentStart(ctx); break;
        case "onDocumentEnd": listener.onDocumentEnd(ctx); break;
        case "onGraphStart": listener.onGraphStart(ctx); break;
        case "onGraphEnd": listener.onGraphEnd(ctx); break;
        case "onNodeStart": listener.onNodeStart(ctx); break;
        case "onNodeEnd": listener.onNodeEnd(ctx); break;
        case "onEdgeStart": listener.onEdgeStart(ctx); break;
        // Every step name not listed above lands here.
        default: listener.onEdgeEnd(ctx); break;
      }
    }
  }

  /** Each node's name where all are given and distinct, else n0, n1 ... in node order. */
  private static Map nodeIds(Graph graph) {
    Map ids = new HashMap();
    Set names = new HashSet();
    boolean named = true;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      String name = String.valueOf(nc.node());
      // For example, names a, b, a make the second add of a fail, so every node gets n0, n1, n2
      // instead.
      named &= nc.node().toString() != null && names.add(name);
      ids.put(nc.node(), name);
    }
    if (!named) {
      int i = 0;
      // The second pass overwrites every entry, so no name survives once any clash or null
      // appears.
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) ids.put(nc.node(), "n" + i++);
    }
    return ids;
  }
}
