/*
 * Turns a GraphML document into the nodes and edges of a given graph. read drives every step: it
 * parses or takes a Document and offers it to the document listeners. It then collects one data
 * handler per key element from the element listeners, builds the first graph's nodes and edges
 * through the read strategy, and gives each element's data to the handlers. A ReadContext shared
 * by all steps carries the graph and the listener registry, and fire tells registry listeners of
 * each step in document order. Failures surface as a ReadException.
 */
package graphml.io.input;

import app.base.LayoutNode;
import core.graph.Graph;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a GraphML document into a graph: document listeners are told of the document first (one
 * that handles it ends the read); then element listeners are told of each key element (a data
 * handler they set reads that key's data), and the first graph's node and edge elements become
 * nodes and edges, through the read strategy, each with its data read by its key's handler. Read
 * listeners (the listener registry) are told of each step.
 */
public class GraphMLReader {
  private final Map myProperties = new HashMap();
  private final List myDocumentListeners = new ArrayList();
  private final List myElementListeners = new ArrayList();
  /**
   * This list is shared with every ReadContext of a read, so listeners that change the context's
   * list change this one.
   */
  private final List myRegistry = new ArrayList();

  public void setProperty(String name, Object value) { myProperties.put(name, value); }
  public void addReadDocumentListener(ReadDocumentListener listener) { myDocumentListeners.add(listener); }
  public void addReadElementListener(ReadElementListener listener) { myElementListeners.add(listener); }
  /** The read listeners. */
  public List getListenerRegistry() { return myRegistry; }

  /** Reads from an InputStream or a parsed Document. */
  public void read(Object source, Graph graph, ReadStrategy strategy) {
    Document doc = source instanceof Document ? (Document) source : parse((InputStream) source);
    ReadContext ctx = new ReadContext(graph, myRegistry);
    ReadDocumentContext dctx = new ReadDocumentContext(ctx, doc);
    // A copy is walked, so a listener may add or remove listeners without breaking the loop.
    for (Object l : new ArrayList(myDocumentListeners)) {
      ((ReadDocumentListener) l).onRead(dctx);
      // A listener that set a value or the handled flag has taken the whole document, so nothing
      // further happens, not even the root check.
      if (dctx.isHandled()) return;
    }
    Element root = doc.getDocumentElement();
    // The local name is matched, so any namespace or prefix passes.
    if (root == null || !"graphml".equals(root.getLocalName())) throw new ReadException("Not a GraphML document");
    fire("onDocumentStart", new ReadGraphContext(ctx, root, null));
    Map handlers = new HashMap();
    for (Element key : children(root, "key")) {
      ReadElementContext ectx = new ReadElementContext(ctx, key);
      fire("onKeyStart", new ReadGraphContext(ctx, key, null));
      // Every listener runs, so the last one to set a handler wins.
      for (Object l : new ArrayList(myElementListeners)) ((ReadElementListener) l).onRead(ectx);
      if (ectx.getDataHandler() != null) {
        // Keys are found by id, and a later key with the same id replaces the earlier handler. A
        // missing for attribute is stored as the empty string.
        handlers.put(key.getAttribute("id"), new Object[] {ectx.getDataHandler(), key.getAttribute("for")});
      }
      fire("onKeyEnd", new ReadGraphContext(ctx, key, null));
    }
    // Only direct children of the root are searched, and only the first graph element is read.
    List graphs = children(root, "graph");
    if (graphs.isEmpty()) throw new ReadException("No graph element");
    Element graphElement = (Element) graphs.get(0);
    fire("onGraphStart", new ReadGraphContext(ctx, graphElement, graph));
    // The graph itself gets the data of keys for graph or all.
    readData(ctx, handlers, graphElement, graph, "graph");
    Map nodes = new HashMap();
    for (Element node : children(graphElement, "node")) {
      String id = node.getAttribute("id");
      // getAttribute gives an empty string when id is absent, so a missing id and an empty one
      // both fail here.
      if (id.isEmpty()) throw new ReadException("Node without id");
      if (nodes.containsKey(id)) throw new ReadException("Node id " + id + " given twice");
      // The node exists before its data is read, so the handlers receive the created node.
      LayoutNode created = strategy.createNode(graph, id);
      nodes.put(id, created);
      fire("onNodeStart", new ReadGraphContext(ctx, node, created));
      readData(ctx, handlers, node, created, "node");
      fire("onNodeEnd", new ReadGraphContext(ctx, node, created));
    }
    // Edges are read only after every node, so an edge element may come before the node elements
    // it names.
    for (Element edge : children(graphElement, "edge")) {
      LayoutNode from = (LayoutNode) nodes.get(edge.getAttribute("source"));
      LayoutNode to = (LayoutNode) nodes.get(edge.getAttribute("target"));
      if (from == null || to == null) {
        throw new ReadException("Edge " + edge.getAttribute("source") + " -> " + edge.getAttribute("target") + " names an unknown node");
      }
      Object created = strategy.createEdge(graph, from, to);
      fire("onEdgeStart", new ReadGraphContext(ctx, edge, created));
      readData(ctx, handlers, edge, created, "edge");
      fire("onEdgeEnd", new ReadGraphContext(ctx, edge, created));
    }
    fire("onGraphEnd", new ReadGraphContext(ctx, graphElement, graph));
    fire("onDocumentEnd", new ReadGraphContext(ctx, root, null));
  }

  /**
   * Gives each data element to its key's handler, then calls handleMissing for every other key
   * whose scope fits. A data element is handled whatever its key's for attribute says.
   */
  private static void readData(ReadContext ctx, Map handlers, Element element, Object target, String scope) {
    List given = new ArrayList();
    for (Element data : children(element, "data")) {
      Object[] handler = (Object[]) handlers.get(data.getAttribute("key"));
      // Data for a key without a handler is skipped and does not count as given.
      if (handler == null) continue;
      ((DataHandler) handler[0]).handleData(ctx, target, data);
      given.add(data.getAttribute("key"));
    }
    for (Object id : handlers.keySet()) {
      Object[] handler = (Object[]) handlers.get(id);
      String keyScope = (String) handler[1];
      // An empty for counts as all. For example, with a key d0 for node that has a default, a node
      // without d0 data gets the default, but an edge does not.
      if (!given.contains(id) && (scope.equals(keyScope) || "all".equals(keyScope) || keyScope.isEmpty())) {
        ((DataHandler) handler[0]).handleMissing(ctx, target);
      }
    }
  }

  private void fire(String step, ReadGraphContext ctx) {
    // The registry is copied for the same reason as the listener loops in read, and entries that
    // are not ReadListeners are skipped.
    for (Object l : new ArrayList(myRegistry)) {
      if (!(l instanceof ReadListener)) continue;
      ReadListener listener = (ReadListener) l;
      switch (step) {
        case "onDocumentStart": listener.onDocumentStart(ctx); break;
        case "onDocumentEnd": listener.onDocumentEnd(ctx); break;
        case "onKeyStart": listener.onKeyStart(ctx); break;
        case "onKeyEnd": listener.onKeyEnd(ctx); break;
        case "onGraphStart": listener.onGraphStart(ctx); break;
        case "onGraphEnd": listener.onGraphEnd(ctx); break;
        case "onNodeStart": listener.onNodeStart(ctx); break;
        case "onNodeEnd": listener.onNodeEnd(ctx); break;
        case "onEdgeStart": listener.onEdgeStart(ctx); break;
        // Any step name not listed above lands here.
        default: listener.onEdgeEnd(ctx); break;
      }
    }
  }

  /**
   * Matches by local name in any namespace, and only among direct children.
   */
  private static List<Element> children(Element parent, String name) {
    List<Element> found = new ArrayList<>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && name.equals(child.getLocalName())) found.add((Element) child);
    }
    return found;
  }

  private static Document parse(InputStream in) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      // External entities and external DTDs are turned off, so the parser fetches nothing beyond
      // the stream.
      factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return factory.newDocumentBuilder().parse(in);
    }
    catch (Exception e) {
      throw new ReadException("Cannot parse GraphML: " + e.getMessage(), e);
    }
  }
}
