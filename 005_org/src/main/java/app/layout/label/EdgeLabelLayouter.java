/*
 * Configures label translation for a layouter and, when it lays out a graph, builds a label layout
 * record for each end of every edge, then runs a PortRouter over the graph. placeLabels drives the
 * whole path: it fills two edge maps in initEdgeStyles, rewrites shared records in
 * relaxLabelDistances and computeLabelBends, publishes the maps under LabelData keys for the
 * router, then removes and disposes them. When needsEdgeLabeling is false, assignEdgePorts
 * reverses the graph before routing and again after, so edge directions, paths, port flags and
 * port maps end as they began.
 */
package app.layout.label;

import app.algo.ArrayUtils;
import app.util.DirectedKey;
import app.util.GroupHelper;
import app.util.MapFactory;
import app.layout.label.model.LabelData;
import app.layout.label.model.LabelLayoutOptions;
import app.geom.BaseGraph;
import app.geom.EdgeBucket;
import app.geom.Edge;
import app.geom.DataMap;
import app.geom.EdgeCursor;
import app.geom.EdgeSelection;
import app.geom.EdgeMap;
import app.geom.EntryList;
import layout.EdgePort;
import layout.LabelKeys;
import layout.AbstractLayouter;
import layout.DefaultLabelTranslator;
import app.layout.Graph;
import layout.LabelTranslator;
import layout.LayoutAlgorithm;
import layout.PortKeys;
import layout.PortRouter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Layouter that attaches label layout data to the edges of a graph and hands
 * the graph to a {@link PortRouter}.
 */
public class EdgeLabelLayouter extends AbstractLayouter {
  /**
   * Spacing value, 20 by default; doLayout passes it to the layout stage and placeLabels passes it
   * to the router options.
   */
  private int gap = 20;
  private boolean flipped;
  /**
   * Chooses route style 2 when true and 3 when false in placeLabels.
   */
  private boolean straight = true;

  /**
   * Node label flag; it feeds the node-label settings of the translator and is checked by
   * isAutoLabeling.
   */
  private boolean pending = false;

  /**
   * Edge label flag; it feeds the edge-label setting of the translator and is checked by
   * usesLabelTranslator.
   */
  private boolean labelEnabled = false;

  /**
   * Translator installed by updateLabelLayout whenever either label flag is set.
   */
  private LabelTranslator translator = new DefaultLabelTranslator();

  /**
   * DataMap key marking directed edges.
   */
  public static final Object DIRECTED_EDGE_KEY = "#DIRECTED_EDGE_DPKEY";

  public static boolean verbose = false;

  /**
   * Pre- and postprocessing are turned off, so doLayout runs only the core stage wrapped by the
   * base class.
   */
  public EdgeLabelLayouter() {
    setPreprocessingEnabled(false);
    setPostprocessingEnabled(false);
  }

  public void setLabelEnabled(boolean state) {
    labelEnabled = state;

    // Reapplies the translator setup with the current node label flag, so the new edge flag takes
    // effect at once.
    updateLabelLayout(pending);
  }


  /**
   * Reads the edge flag from a DefaultLabelTranslator; any other translator type throws if edge
   * labels are enabled and yields false otherwise.
   */
  public boolean usesLabelTranslator() {
    LabelTranslator t = getLabelTranslator();

    if (t instanceof DefaultLabelTranslator) {
      return ((DefaultLabelTranslator) t).isEdgeLabelsTranslated();
    }

    if (labelEnabled) {
      throw new IllegalStateException("No LabelLayoutTranslator registered");
    }

    return false;
  }

  public void updateLabelLayout(boolean state) {
    pending = state;

    // With both flags off, labeling is disabled and the installed translator is left as it is.
    if (!pending && !labelEnabled) {
      setLabelingEnabled(false);
      return;
    } else {
      setLabelTranslator(translator);
    }

    // Reads back the installed translator and sets its flags only when it is a
    // DefaultLabelTranslator; labeling is enabled either way.
    LabelTranslator t = getLabelTranslator();

    if (t instanceof DefaultLabelTranslator) {
      ((DefaultLabelTranslator) t).setNodeLabelsTranslated(pending);
      ((DefaultLabelTranslator) t).setNodeLabelsReserved(pending);
      ((DefaultLabelTranslator) t).setEdgeLabelsTranslated(labelEnabled);
    }

    setLabelingEnabled(true);
  }

  /**
   * True only when a DefaultLabelTranslator both translates and reserves node labels; another
   * translator type throws if the node flag is set.
   */
  public boolean isAutoLabeling() {
    LabelTranslator t = getLabelTranslator();

    if (t instanceof DefaultLabelTranslator) {
      return ((DefaultLabelTranslator) t).isNodeLabelsTranslated() &&
          ((DefaultLabelTranslator) t).isNodeLabelsReserved();
    }

    if (pending) {
      throw new IllegalStateException("No LabelLayoutTranslator registered");
    }

    return false;
  }

  public int getGap() {
    return gap;
  }

  public void setGap(int i) {
    gap = i;
  }

  public boolean isFlipped() {
    return flipped;
  }

  public void setFlipped(boolean b) {
    flipped = b;
  }

  public boolean isStraight() {
    return straight;
  }

  public void setStraight(boolean s) {
    straight = s;
  }

  protected boolean canLayout(Graph graph) {
    return true;
  }

  /**
   * The layout stage must be a LayoutAlgorithm, or the cast throws before any layout runs.
   */
  public void doLayout(Graph graph) {
    ((LayoutAlgorithm) getLayoutStage()).setGap(getGap());

    super.doLayout(graph);
  }

  /**
   * Must run with the graph's port maps in place, since the port counts and the label grouping
   * read them.
   */
  protected void placeLabels(Graph graph) {
    EdgeSelection layeredTailLabels = graph.createEdgeMap();
    EdgeSelection layeredEdgeLabels = graph.createEdgeMap();

    boolean edgeLabeling = needsEdgeLabeling(graph);

    // Reversing before routing and again after cancels out, leaving directions, paths, flags and
    // port maps as they were.
    if (!edgeLabeling) {
      assignEdgePorts(graph);
    }

    initEdgeStyles(graph, layeredTailLabels, layeredEdgeLabels);
    relaxLabelDistances(graph, layeredTailLabels, layeredEdgeLabels);
    computeLabelBends(graph, layeredTailLabels, layeredEdgeLabels);

    // The router reads the label records through these keys; they are removed and the maps
    // disposed right after routing.
    graph.addDataMap(LabelData.SOURCE_KEY, layeredTailLabels);
    graph.addDataMap(LabelData.TARGET_KEY, layeredEdgeLabels);

    LabelLayoutOptions options = new LabelLayoutOptions();
    options.setNodeLabelsPresent(graph.getDataMap(LabelKeys.NODE_LABELS) != null);
    options.setEdgeLabelsPresent(graph.getDataMap(LabelKeys.EDGE_LABELS) != null);

    // Both route styles set the same fixed, flipped and gap options; only the style number
    // differs.
    options.setMode((short) 0);
    if (straight) {
      options.setRouteStyle((short) 2);

      options.setFixed(true);
      options.setFlipped(isFlipped());
      options.setGap(getGap());
    } else {
      options.setRouteStyle((short) 3);
      options.setFixed(true);
      options.setFlipped(isFlipped());
      options.setGap(getGap());
    }

    PortRouter labeler = new PortRouter(edgeLabeling ? (byte) 2 : (byte) 0);
    labeler.setOptions(options);

    labeler.doLayout(graph);

    graph.removeDataMap(LabelData.SOURCE_KEY);
    graph.disposeEdgeMap(layeredTailLabels);
    graph.removeDataMap(LabelData.TARGET_KEY);
    graph.disposeEdgeMap(layeredEdgeLabels);

    if (!edgeLabeling) {
      assignEdgePorts(graph);
    }
  }

  /**
   * Reverses every edge together with its path, mirrors the flags of its
   * ports and swaps the source and target port maps.
   */
  void assignEdgePorts(Graph graph) {
    // Flags are changed in place on the port objects, so a second call undoes the first.
    DataMap ecmap = graph.getDataMap(LabelKeys.EDGE_LABELS);
    EdgeCursor ec = graph.edges();

    while (!(!ec.ok())) {
      Edge e = ec.edge();
      EntryList sortlist = graph.getPath(e);

      // The path is reversed too, so its points still run from the new source to the new target.
      graph.reverseEdge(e);
      sortlist.reverse();
      graph.setPath(e, sortlist);

      if (ecmap != null) {
        EdgePort[] ports = (EdgePort[]) ecmap.get(e);
        if (ports != null) {
          for (int i = 0; i < ports.length; i++) {
            EdgePort p = ports[i];

            // low three bits: swap 1 and 2
            int n1 = p.getFlags() & 7;
            n1 = n1 == 1 ? 2 : (n1 == 2 ? 1 : n1);

            // bits 3 to 5: swap 16 and 32
            int n2 = p.getFlags() & 56;
            n2 = n2 == 16 ? 32 : (n2 == 32 ? 16 : n2);

            // Example: flags 17 give n1 = 2 and n2 = 32, so 34 is stored; bits 6 and 7 are always
            // cleared.
            p.setFlags((byte) (n1 | n2));
          }
        }
      }

      ec.next();
    }

    // The two port maps trade keys, so each port stays tied to the same end node after reversal.
    DataMap srcPortMap = graph.getDataMap(PortKeys.SOURCE_PORT_KEY);
    graph.addDataMap(PortKeys.SOURCE_PORT_KEY, graph.getDataMap(PortKeys.TARGET_PORT_KEY));
    graph.addDataMap(PortKeys.TARGET_PORT_KEY, srcPortMap);
  }

  /**
   * For edges running from a lower to a higher node rank, replaces relaxable
   * label data by copies with position 1. Edges without relaxable data are
   * hidden meanwhile.
   */
  void relaxLabelDistances(Graph q, EdgeSelection tl, EdgeSelection bl) {
    // Edges with neither record relaxable are hidden; restoreAll brings them back at the end, so
    // the graph is left complete.
    GroupHelper gh = new GroupHelper(q);

    for (EdgeCursor ec = q.edges(); !(!ec.ok()); ec.next()) {
      LabelData tailLabelData = (LabelData) tl.get(ec.edge());
      LabelData labelData = (LabelData) bl.get(ec.edge());

      if (!tailLabelData.isRelaxable() && !labelData.isRelaxable()) {
        gh.hide(ec.edge());
      }
    }

    // Each node gets a rank, indexed by node index; only edges from a lower to a higher rank are
    // used below.
    int[] oldNrOfBends = new int[q.nodeCount()];
    ArrayUtils.rankNodes(q, oldNrOfBends);

    // Maps each original record to one replacement, so edges that share a record, for example both
    // ends of one edge or a port group, still share the new one.
    Map firstTail = new HashMap();

    for (EdgeCursor pecs1 = q.edges(); !(!pecs1.ok()); pecs1.next()) {
      Edge f = pecs1.edge();
      int s = oldNrOfBends[f.source().index()];
      int t = oldNrOfBends[f.target().index()];

      if (s < t) {
        LabelData key = (LabelData) tl.get(pecs1.edge());

        LabelData value = (LabelData) firstTail.get(key);
        // Only the first sighting of a relaxable record makes a copy with position 1; later edges
        // holding that record reuse it.
        if (value == null && key.isRelaxable()) {
          firstTail.put(key,
              new LabelData(key.getSide(), key.getPlacement(),
                  (short) 1,
                  false, (short) 1));
        }

        key = (LabelData) bl.get(pecs1.edge());
        value = (LabelData) firstTail.get(key);
        if (value == null && key.isRelaxable()) {
          firstTail.put(key,
              new LabelData(key.getSide(), key.getPlacement(),
                  (short) 1,
                  false, (short) 1));
        }
      }
    }

    // Replacement covers every edge whose record was collected, including edges of equal or
    // falling rank that share it.
    for (EdgeCursor pecs2 = q.edges(); !(!pecs2.ok()); pecs2.next()) {
      Edge curEdge = pecs2.edge();

      LabelData key = (LabelData) (tl.get(curEdge));
      if (key != null && firstTail.containsKey(key)) {
        tl.set(curEdge,
            (LabelData) firstTail.get(key));
      }

      key = (LabelData) (bl.get(curEdge));
      if (key != null && firstTail.containsKey(key)) {
        bl.set(curEdge,
            (LabelData) firstTail.get(key));
      }
    }

    gh.restoreAll();
  }

  /**
   * Replaces bendable label data by unmirrored copies for all edges except the
   * first edge into each node. Edges without bendable data are hidden
   * meanwhile.
   */
  void computeLabelBends(Graph graph, EdgeSelection tl, EdgeSelection bl) {
    GroupHelper gh = new GroupHelper(graph);

    for (EdgeCursor ec = graph.edges(); !(!ec.ok()); ec.next()) {
      LabelData tldata = (LabelData) tl.get(ec.edge());
      LabelData edata = (LabelData) bl.get(ec.edge());

      if (!tldata.isBendable() && !edata.isBendable()) {
        gh.hide(ec.edge());
      }
    }

    // Flags indexed by edge; an edge is set only if it is the first edge into its target in
    // edges() order.
    EdgeSelection pre = MapFactory.forEdges(new boolean[graph.edgeCount()]);

    EdgeMap memo = MapFactory.forNodes(
        new boolean[graph.nodeIndexBound()]);

    // mark the first edge into each node
    for (EdgeCursor ec0 = graph.edges();
         !(!ec0.ok()); ec0.next()) {
      Edge myEdge = ec0.edge();

      if (memo.getBool(myEdge.target())) {
        continue;
      }

      pre.setBool(myEdge, true);
      memo.setBool(myEdge.target(), true);
    }

    // Keyed by record, as in relaxLabelDistances, so shared records get a single shared
    // replacement.
    Map firstTail = new HashMap();

    for (EdgeCursor pecs1 = graph.edges();
         !(!pecs1.ok()); pecs1.next()) {
      if (pre.getBool(pecs1.edge())) {
        continue;
      }

      LabelData key = (LabelData) tl.get(pecs1.edge());

      LabelData value = (LabelData) firstTail.get(key);
      // The copy keeps side, placement and position and passes false and 1 as its last two
      // arguments.
      if (value == null && key.isBendable()) {
        firstTail.put(key,
            new LabelData(key.getSide(), key.getPlacement(),
                key.getPosition(),
                false,
                (short) 1));
      }

      key = (LabelData) bl.get(pecs1.edge());
      value = (LabelData) firstTail.get(key);
      if (value == null && key.isBendable()) {
        firstTail.put(key,
            new LabelData(key.getSide(), key.getPlacement(),
                key.getPosition(),
                false,
                (short) 1));
      }
    }

    // This loop does not skip first edges, so a first edge sharing a record with a later edge also
    // gets the copy.
    for (EdgeCursor pecs2 = graph.edges();
         !(!pecs2.ok()); pecs2.next()) {
      LabelData key = (LabelData) (tl.get(pecs2.edge()));
      if (key != null && firstTail.containsKey(key)) {
        tl.set(pecs2.edge(),
            (LabelData) firstTail.get(key));
      }

      key = (LabelData) (bl.get(pecs2.edge()));
      if (key != null && firstTail.containsKey(key)) {
        bl.set(pecs2.edge(),
            (LabelData) firstTail.get(key));
      }
    }

    gh.restoreAll();
  }

  /**
   * Initializes the label data of all edges of a Graph.
   *
   * @param q       the Graph to change
   * @param tlLabel the map receiving the source side label data (updated)
   * @param blLabel the map receiving the target side label data (updated)
   */
  private void initEdgeStyles(Graph q, EdgeSelection tlLabel, EdgeSelection blLabel) {
    // An edge counts as directed only if this map exists and holds true for it.
    DataMap direct = q.getDataMap(DIRECTED_EDGE_KEY);

    DataMap srcPortMap = q.getDataMap(PortKeys.SOURCE_PORT_KEY);
    DataMap tgtPortMap = q.getDataMap(PortKeys.TARGET_PORT_KEY);

    for (EdgeCursor curEdge = q.edges(); !(!curEdge.ok()); curEdge.next()) {
      Edge e = curEdge.edge();

      // Example: undirected edges get the record (0, 2, 1, false, 1), directed ones (1, 2, 2,
      // false, 1).
      if (direct == null || !direct.getBool(e)) {
        LabelData layoutData = new LabelData((short) 0, (short) 2, (short) 1,
            false, (short) 1);

        // Both ends receive the same new record, so each edge's two records start out shared.
        tlLabel.set(e, layoutData);
        blLabel.set(e, layoutData);
      } else {
        LabelData layoutData = new LabelData((short) 1, (short) 2, (short) 2,
            false, (short) 1);

        tlLabel.set(e, layoutData);
        blLabel.set(e, layoutData);
      }
    }

    // Grouping runs last and overrides the records of edges that share a port value at one end
    // node.
    groupLabelsByPosition(q, srcPortMap, true, direct, tlLabel);
    groupLabelsByPosition(q, tgtPortMap, false, direct, blLabel);
  }

  /**
   * No source port map returns true, a source map without a target map returns false, and
   * otherwise ties favor true, e.g. 3 target-port edges against 3 source-port edges.
   */
  private boolean needsEdgeLabeling(Graph q) {
    DataMap srcPortSet = q.getDataMap(PortKeys.SOURCE_PORT_KEY);
    DataMap tgtPortSet = q.getDataMap(PortKeys.TARGET_PORT_KEY);

    if (srcPortSet == null) {
      return true;
    }
    if (tgtPortSet == null) {
      return false;
    }

    int
        tgtPortEdgesCount = 0,
        srcPortEdgesCount = 0;
    for (EdgeCursor ec = q.edges(); !(!ec.ok()); ec.next()) {
      Edge e = ec.edge();

      if (srcPortSet.get(e) != null) {
        ++srcPortEdgesCount;
      }
      if (tgtPortSet.get(e) != null) {
        ++tgtPortEdgesCount;
      }
    }

    return tgtPortEdgesCount >= srcPortEdgesCount;
  }

  /**
   * Gives all edges sharing a port value at the same end node a common label
   * data instance.
   */
  private void groupLabelsByPosition(BaseGraph q,
                                     DataMap src,
                                     boolean srcSide,
                                     DataMap direct,
                                     EdgeSelection blLabel) {
    // Without a port map the records from initEdgeStyles stay unchanged.
    if (src == null) {
      return;
    }

    Map node2bucket = new HashMap();

    EdgeCursor curEdge;
    for (curEdge = q.edges(); !(!curEdge.ok());) {
      Edge e = curEdge.edge();

      if (src == null || src.get(e) == null) {
        curEdge.next();
        continue;
      }

      // Groups by port value together with the end node on the side given by srcSide, so equal
      // values at different nodes form separate buckets.
      DirectedKey key = new DirectedKey(src.get(e),
          srcSide ? e.source() : e.target());

      EdgeBucket bucket =
          (EdgeBucket) (node2bucket.get(key));
      if (bucket == null) {
        bucket = new EdgeBucket(e);
        node2bucket.put(key, bucket);
      } else {
        bucket.add(e);
      }

      curEdge.next();
    }

    // Buckets with one edge are skipped and keep their own record; the inner loop runs at most
    // once for larger buckets.
    for (Iterator it = node2bucket.values().iterator(); it.hasNext();) {
      for (EdgeBucket bucket = (EdgeBucket) it.next();
           bucket.size() > 1;) {
        // Set when any edge in the bucket is marked directed; it picks first and third arguments 1
        // and 2 instead of 0 and 1.
        boolean findEdgeFixesPort = false;

        for (curEdge = bucket.edges(); !(!curEdge.ok());) {
          if (direct == null) {
            break;
          }

          Edge e = curEdge.edge();

          if (!direct.getBool(e)) {
            curEdge.next();
            continue;
          }

          findEdgeFixesPort = true;
          break;
        }

        // Example: three edges leaving one node with the same source port value, one of them
        // directed, all receive (1, 1, 2, false, 1).
        LabelData layoutData =
            new LabelData(!findEdgeFixesPort ? (short) 0 : (short) 1,
                (short) 1,
                !findEdgeFixesPort ? (short) 1 : (short) 2,
                !srcSide,
                (short) 1);

        for (curEdge = bucket.edges(); !(!curEdge.ok());) {
          blLabel.set(curEdge.edge(), layoutData);

          curEdge.next();
        }

        break;
      }
    }
  }
}
