package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.URL;
import java.nio.file.Paths;

import org.junit.Test;

import a.e.b.writer.XmlOutput;
import app.base.EdgeMap;
import app.base.LayoutNode;
import app.geom.Edge;
import app.layout.LayoutGraph;
import app.layout.orthogonal.grid.Direction;
import app.layout.orthogonal.grid.Grid;
import core.graph.Graph;
import graphml.io.GraphMLHandler;
import graphml.io.KeyScope;
import graphml.io.ValueType;
import graphml.io.output.XmlStreamOutput;
import graphml.writer.XmlWriter;
import geom.Size;
import layout.grouping.GroupKeys;
import layout.orthogonal.NodeSplitter;
import start.GraphLayouts;

/** The graph layout library's jobs as the start runs them (--graph LAYOUT FILE) on a small tree kept as GraphML. */
public class GraphLayoutJobsTest {
  private static String run(String layout, String name, boolean ok) throws Exception {
    URL file = GraphLayoutJobsTest.class.getResource("/graph/" + name);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    boolean done = GraphLayouts.show(new PrintStream(bytes, true, "UTF-8"), layout, Paths.get(file.toURI()).toString());
    String out = bytes.toString("UTF-8");
    assertTrue(out, done == ok);
    return out;
  }

  @Test
  public void treeLayoutPutsEachTopLevelGroupInAColumnOfItsOwn() throws Exception {
    String out = run("tree", "columns.graphml", true);
    assertTrue(out, out.contains("node a at (25,0) size 30x30"));
    assertTrue(out, out.contains("node b at (0,70) size 30x30"));
    assertTrue(out, out.contains("node c at (50,70) size 30x30"));
    assertTrue(out, out.contains("node d at (100,0) size 30x30"));
    assertTrue(out, out.contains("node lane1 at (0,-10) size 80x120"));
    assertTrue(out, out.contains("node lane2 at (100,-10) size 30x120"));
    assertTrue(out, out.contains("edge c -> d: (65,85) (115,15)"));
  }

  @Test
  public void orthogonalLayoutRoutesEdgesAlongTheGrid() throws Exception {
    String out = run("orthogonal", "small.graphml", true);
    assertTrue(out, out.contains("edge root -> left: (0,0) (0,60)"));
    assertTrue(out, out.contains("edge root -> right: (0,0) (0,40) (100,40) (100,80)"));
    assertTrue(out, out.contains("edge left -> leaf2: (0,60) (0,100) (50,100) (50,140)"));
    assertTrue(out, out.contains("node leaf3 at (85,125) size 30x30"));
  }

  @Test
  public void aSplitNodeKeepsItsWidthFromWestToEastSideAndItsHeightFromNorthToSouthSide() {
    LayoutGraph graph = new LayoutGraph();
    Grid grid = new Grid();
    EdgeMap borders = graph.createEdgeMap(), sizes = graph.createNodeMap();
    LayoutNode box = graph.createNode("box", 0, 0);
    sizes.set(box, new Size(100, 60));
    // west, east, north, south: each side has an edge in, which borders the box, and one out, in the directions that classify it
    Direction[][] directions = {{Direction.LEFT, Direction.DOWN}, {Direction.RIGHT, Direction.DOWN}, {Direction.LEFT, Direction.UP}, {Direction.RIGHT, Direction.UP}};
    LayoutNode[] sides = new LayoutNode[4];
    for (int i = 0; i < 4; i++) {
      sides[i] = graph.createNode("side " + i, 0, 0);
      Edge in = graph.createEdge(graph.createNode("from " + i, 0, 0), sides[i]);
      grid.setDirection(in, directions[i][0]);
      grid.setDirection(graph.createEdge(sides[i], graph.createNode("to " + i, 0, 0)), directions[i][1]);
      borders.set(in, box);
    }
    graph.addDataProvider("y.layout.orthogonal.cluster.NodeSplitter.BORDER_INFO_KEY", borders);
    graph.addDataProvider(GroupKeys.SIZE_KEY, sizes);
    NodeSplitter splitter = new NodeSplitter();
    splitter.graph = graph;
    splitter.grid = grid;
    splitter.gridSpacing = 10;
    splitter.run();
    assertEquals(100, graph.getLayout(sides[1]).getX() - graph.getLayout(sides[0]).getX(), 0);
    assertEquals(60, graph.getLayout(sides[3]).getY() - graph.getLayout(sides[2]).getY(), 0);
  }

  @Test
  public void graphMLIsWrittenAndReadBackWithTheSameNodesAndEdges() throws Exception {
    String out = run("graphml", "small.graphml", true);
    assertTrue(out, out.contains("<node id=\"leaf3\"/>"));
    assertTrue(out, out.contains("<edge id=\"e4\" source=\"right\" target=\"leaf3\"/>"));
    assertTrue(out, out.contains("same nodes and edges"));
  }

  @Test
  public void aLongDataValueAboveTheIntRangeIsReadWhole() throws Exception {
    String xml = "<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\"><key id=\"s\" for=\"node\" attr.name=\"size\""
                 + " attr.type=\"long\"/><graph edgedefault=\"directed\"><node id=\"a\"><data key=\"s\">5000000000</data></node></graph></graphml>";
    Graph graph = new Graph();
    EdgeMap sizes = graph.createMap();
    GraphMLHandler handler = new GraphMLHandler();
    handler.addDataHandler("size", sizes, ValueType.LONG);
    handler.readGraph(graph, new ByteArrayInputStream(xml.getBytes("UTF-8")));
    assertEquals(5000000000L, sizes.get(graph.nodes().node()));
  }

  @Test
  public void aLongDataValueAboveTheIntRangeIsWrittenWhole() throws Exception {
    Graph graph = new Graph();
    EdgeMap sizes = graph.createMap();
    sizes.set(graph.createNode("a", 30, 30), 5000000000L);
    GraphMLHandler handler = new GraphMLHandler();
    handler.registerDataProvider("size", sizes, KeyScope.NODE, ValueType.LONG);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    handler.writeGraph(graph, bytes);
    assertTrue(bytes.toString("UTF-8"), bytes.toString("UTF-8").contains(">5000000000</data>"));
  }

  @Test
  public void aLongNumberAttributeAboveTheIntRangeIsWrittenWhole() throws Exception {
    StringWriter out = new StringWriter();
    new XmlWriter(out).writeNumberAttribute("size", 4294967297L);
    assertTrue(out.toString(), out.toString().contains(">4294967297</attribute>"));
  }

  @Test
  public void anElementStartedInANamespaceIsWrittenInThatNamespace() {
    StringWriter text = new StringWriter();
    final XmlStreamOutput xml = new XmlStreamOutput(text);
    new XmlOutput() {
      public void writeStartDocument() { xml.writeStartDocument(); }
      public void writeEndDocument() { xml.writeEndDocument(); }
      public void writeComment(String comment) { xml.writeComment(comment); }
      public void writeStartElement(String name) { xml.writeStartElement(name); }
      public void writeAttribute(String name, String value) { xml.writeAttribute(name, value); }
      public void writeText(String s) { xml.writeText(s); }
      public void writeString(String s) { xml.writeString(s); }
      public void writeEndElement() { xml.writeEndElement(); }
      public void flush() { xml.flush(); }
    }.startElement("Table", "http://www.yworks.com/xml/graphml").endElement();
    xml.flush();
    assertTrue(text.toString(), text.toString().contains("<Table xmlns=\"http://www.yworks.com/xml/graphml\"/>"));
  }

  @Test
  public void anEdgeToAnUnknownNodeIsReported() throws Exception {
    String out = run("tree", "unknown_node.graphml", false);
    assertTrue(out, out.contains("unknown_node.graphml: Edge a -> b names an unknown node"));
    assertFalse(out, out.contains("== tree layout"));
  }
}
