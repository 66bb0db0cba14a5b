/*
 * Lets the following layouter route edges in a grouped graph by hiding group nodes while it runs.
 * doLayout hides each group node, optionally leaving a small placeholder node whose self-loop
 * traces the group's box, and runs the next layouter once on the edges that do not end at a group.
 * It then repeats rounds that show a batch of hidden endpoints, route their edges, and pin each
 * group end to a small dummy node before hiding the groups again. Finally it reconnects the edges
 * to their groups, deletes the dummies and placeholders, and restores the caller's selection mode
 * and selection provider.
 */
package app.geom.patch;

import app.base.DataProvider;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.EdgeList;
import app.base.EdgeMap;
import app.base.ListCell;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeList;
import app.base.NodeMap;
import app.base.PointList;
import app.geom.AbstractLayoutStage;
import app.geom.LayoutGraph;
import app.geom.LayoutStage;
import app.geom.Layouter;
import app.geom.NodeBox;
import app.geom.grouping.Grouping;
import app.geom.grouping.GroupingKeys;
import geom.Point;
import app.util.DataProviderAdapter;

import java.util.HashSet;
import java.util.Set;

public class GroupNodeRouterStage extends AbstractLayoutStage {
    boolean borderRouting = false;
    /**
     * Key under which the placeholder marker map is registered on the graph, only when
     * placeholders are in use.
     */
    final static Object groupBorderNodeKey = "GroupNodeRouterStage#GROUP_BORDER_NODE_DBKEY";
    /**
     * Only requests placeholders: doLayout still turns them off when the configuration's margin is
     * zero or negative.
     */
    boolean borderMapEnabled = true;
    public static int stageCount;

    public GroupNodeRouterStage() {
    }

    /**
     * Constructor.
     *
     * @param layouter the layout algorithm that is wrapped and called by this
     *                 stage.
     * @see Layouter
     */
    public GroupNodeRouterStage(Layouter layouter) {
        super(layouter);
    }

    /**
     * Without a next layouter this answers true unchecked. Otherwise a LayoutGuard replaces the
     * next layouter while doLayout runs, so each pass only asks the wrapped layouter whether it
     * can lay out; lg.canLayout then puts the chain back and reports the combined answer.
     */
    public boolean canLayout(LayoutGraph graph) {
        if (getNext() == null) {
            return true;
        }

        // The constructor splices the guard into the chain, so it must be followed by lg.canLayout
        // to undo that.
        LayoutGuard lg = new LayoutGuard(this);
        doLayout(graph);
        return lg.canLayout(graph);
    }

    public void doLayout(LayoutGraph graph) {
        // The first LayoutConfiguration down the chain; its margin, node size and selection mode
        // drive everything below.
        LayoutConfiguration config = findGroupStage();

        //Register the group entities
        DataProvider groupDP = graph.getDataMap(GroupingKeys.groupNodeKey);

        //use border node routing?
        boolean useBorderMap = borderMapEnabled;
        if (config != null && config.getMargin() <= 0)
            useBorderMap = false;

        // Flat graphs, or chains without a configuration, are passed straight on with nothing
        // hidden.
        if (Grouping.isFlat(graph) || config == null) {
            getNext().doLayout(graph);
            return;
        }

        // Both maps key a grouped edge to the group node that a dummy replaced, at the source end
        // and at the target end respectively.
        EdgeMap removedEdges = graph.createEdgeSelection();
        EdgeMap addedEdges = graph.createEdgeSelection();

        // Edges at group nodes are collected before removal, because removing the node hides them
        // too.
        EdgeList groupedEdges = new EdgeList();
        NodeList groupNodes = new NodeList();

        NodeMap groupBorderMap = graph.createNodeMap();
        if (useBorderMap) {
            graph.setDataProvider(groupBorderNodeKey, groupBorderMap);
        }

        Grouping grouping = new Grouping(graph);

        //hide group nodes, optionally leaving a border placeholder for each
        for (NodeCursor nc = graph.nodeCursor(); nc.ok(); nc.next()) {
            Node node = nc.node();
            if (groupDP.getBool(node)) {
                groupedEdges.addEdges(node.edges());
                groupNodes.add(node);
                if (useBorderMap) {
                    // Placeholder sits at the group's top-left corner; its self-loop bends through
                    // the other three corners. A box at (10,20) sized 100x50 gives bends (110,20),
                    // (110,70) and (10,70).
                    Node b = graph.createNode();
                    NodeBox box = graph.getNodeBounds(node);
                    graph.setNodeSize(b, config.getNodeSize(), config.getNodeSize());
                    graph.setLocation(b, box.getX(), box.getY());
                    PointList spath = new PointList();
                    spath.add(new Point(box.getX() + box.getWidth(), box.getY()));
                    spath.add(new Point(box.getX() + box.getWidth(), box.getY() + box.getHeight()));
                    spath.add(new Point(box.getX(), box.getY() + box.getHeight()));
                    graph.setEdgePath(graph.createEdge(b, b), spath);
                    groupBorderMap.setBool(b, true);
                }
                //collapsing is independent to whether we use borderMap
                graph.removeNode(node);
            }
        }

        // routing the simple edges without routing the connections to the
        // hidden nodes
        final DataProvider selOrigDP = graph.getDataMap(Layouter.selectionOriginKey);
        final DataProvider selNodesDP = graph.getDataMap(
                Layouter.selectionNodesKey);

        // Saved so both filters can honour the caller's mode and so it can be restored at the end.
        final byte origSOA = config.getSelectionMode();

        // first pass: edges of the original selection mode, but never those of border placeholders
        DataProviderAdapter difDP = new DataProviderAdapter() {
            @Override
            public boolean getBool(Object dpKey) {
                Edge e = (Edge) dpKey;
                if (origSOA == 2 && !selOrigDP.getBool(e)) {
                    return false;
                }
                if (origSOA == 4) {
                    return selNodesDP.getBool(e.source()) || selNodesDP.getBool(e.target());
                }
                return !groupBorderMap.getBool(e.source());
            }
        };

        // Mode 2 makes the next layouter route only edges the installed filter accepts.
        config.setSelectionMode((byte) 2);
        graph.setDataProvider(Layouter.selectionOriginKey, difDP);

        getNext().doLayout(graph);

        // following passes: only edges that end at a group node
        graph.setDataProvider(Layouter.selectionOriginKey,
                new DataProviderAdapter() {
                    @Override
                    public boolean getBool(Object dpKey) {
                        Edge e = (Edge) dpKey;
                        if (origSOA == 2 && !selOrigDP.getBool(e)) {
                            return false;
                        }
                        if (origSOA == 4) {
                            if (!selNodesDP.getBool(e.source()) && !selNodesDP.getBool(e.target())) {
                                return false;
                            }
                        } else if (groupBorderMap.getBool(e.source())) {
                            return false;
                        }
                        return groupDP.getBool(e.source()) || groupDP.getBool(e.target());
                    }
                });

        /*
         *  restore now edges connected to grouped nodes that are hidden/removed
         *  add temporary node instead of removing edge - so we still have a non
         *  simple case
         */
        EdgeList pendingEdges = new EdgeList(groupedEdges.edges());
        Set set = new HashSet();
        EdgeList lub = new EdgeList();

        // Within a round an edge is deferred if either end is an ancestor or descendant of a
        // hidden endpoint already taken, so nested groups are never shown in the same pass. Two
        // edges on the same group can still share a round, since the hidden node itself is not
        // added to the set.
        do {
            lub.clear();
            set.clear();
            //build set of nodes that are hidden in the actual layout graph
            for (ListCell cell = pendingEdges.firstCell();
                 cell != null; cell = cell.succ()) {
                Edge e = (Edge) cell.getInfo();
                if (set.contains(e.source()) || set.contains(e.target())) {
                    continue;
                }
                if (!graph.isVisible(e.source())) {
                    for (Node n = grouping.getParent(e.source());
                         n != null;
                         n = grouping.getParent(n)) {
                        set.add(n);
                    }
                    set.addAll(grouping.getDescendants(e.source()));
                }

                if (!graph.isVisible(e.target())) {
                    for (Node n = grouping.getParent(e.target());
                         n != null;
                         n = grouping.getParent(n)) {
                        set.add(n);
                    }
                    set.addAll(grouping.getDescendants(e.target()));
                }

                lub.add(e);
                pendingEdges.removeCell(cell);
            }

            // route aggregated edges to hidden nodes from distant nodes to
            // inner nodes
            if (!lub.isEmpty()) {
                // Brings back the hidden endpoints of the batch so the next layouter can route to
                // them.
                for (EdgeCursor em = lub.edges(); em.ok(); em.next()) {
                    Edge e = em.edge();
                    if (!graph.isVisible(e.source())) {
                        graph.showNode(e.source());
                    }
                    if (!graph.isVisible(e.target())) {
                        graph.showNode(e.target());
                    }
                    if (!graph.isEdgeRouted(e)) {
                        graph.routeEdge(e);
                    }
                }
                // Routes the batch; the filter limits it to edges touching a group.
                getNext().doLayout(graph);

                for (EdgeCursor em = lub.edges(); em.ok(); em.next()) {
                    Edge e = em.edge();
                    // show connecting nodes, edge is routed from outside
                    Node vn;
                    // A group end is replaced by a 5x5 dummy at the route's first bend (last bend
                    // for the target). Bends are read before and written back after, so the path
                    // routed in this pass stays on the edge. The dummy stays visible while the
                    // group is hidden again.
                    if (groupDP.getBool(e.source())) {
                        vn = graph.createNode();
                        graph.setNodeSize(vn, 5.0, 5.0);
                        PointList bends = graph.getEdgeBends(e);
                        graph.setLocation(vn, (Point) bends.first());
                        Node original = e.source();
                        graph.setEdgeNodes(e, vn, e.target());
                        graph.setEdgeBends(e, bends);
                        // Remembered so the final restore can reattach the edge to its group.
                        removedEdges.set(e, original);
                    }
                    if (groupDP.getBool(e.target())) {
                        vn = graph.createNode();
                        graph.setNodeSize(vn, 5.0, 5.0);
                        PointList bends = graph.getEdgeBends(e);
                        graph.setLocation(vn, (Point) bends.last());
                        Node original = e.target();
                        graph.setEdgeNodes(e, e.source(), vn);
                        graph.setEdgeBends(e, bends);
                        addedEdges.set(e, original);
                    }
                }

                // hide the group nodes again for the next round
                for (NodeCursor nc = groupNodes.nodes(); nc.ok(); nc.next()) {
                    if (graph.isVisible(nc.node())) {
                        graph.removeNode(nc.node());
                    }
                }
            }
        } while (!lub.isEmpty());

        //
        //restore original structure
        //
        for (NodeCursor nc = groupNodes.nodes(); nc.ok(); nc.next()) {
            if (!graph.isVisible(nc.node())) {
                graph.showNode(nc.node());
            }
        }

        // Looks up each edge's original endpoints in the maps, reconnects it with its routed bends
        // kept, and only then deletes the dummies; the equality test keeps a shared dummy from
        // being deleted twice.
        for (EdgeCursor em = groupedEdges.edges(); em.ok(); em.next()) {
            Edge e = em.edge();
            Node s = (Node) removedEdges.get(e);
            Node sourceDummy = null;
            if (s == null) {
                s = e.source();
            } else {
                sourceDummy = e.source();
            }

            Node t = (Node) addedEdges.get(e);
            Node targetDummy = null;
            if (t == null) {
                t = e.target();
            } else {
                targetDummy = e.target();
            }

            final PointList bends = graph.getEdgeBends(e);
            graph.setEdgeNodes(e, s, t);
            graph.setEdgeBends(e, bends);

            if (sourceDummy != null) {
                graph.deleteNode(sourceDummy);
            }
            if (targetDummy != null && targetDummy != sourceDummy) {
                graph.deleteNode(targetDummy);
            }
        }

        // remove the border placeholders
        for (NodeCursor fc = graph.nodeCursor(); fc.ok(); fc.next()) {
            if (groupBorderMap.getBool(fc.node())) {
                graph.deleteNode(fc.node());
            }
        }

        config.setSelectionMode(origSOA);

        // The filter is dropped; the caller's provider is put back only if one existed, otherwise
        // the key stays unset.
        graph.removeDataProvider(Layouter.selectionOriginKey);

        if (selOrigDP != null) {
            graph.setDataProvider(Layouter.selectionOriginKey,
                    selOrigDP);
        }
        // Releases the temporary maps and the grouping helper created at the start.
        graph.disposeEdgeSelection(removedEdges);
        graph.disposeEdgeSelection(addedEdges);
        graph.disposeNodeMap(groupBorderMap);
        grouping.dispose();
    }

    /**
     * Follows next links while each layouter is a LayoutStage and returns the first one that is
     * also a LayoutConfiguration. It returns null at the first non-stage or null link.
     */
    LayoutConfiguration findGroupStage() {
        Layouter cl = getNext();

        while (cl instanceof LayoutStage) {
            if (cl instanceof LayoutConfiguration) {
                return (LayoutConfiguration) cl;
            }
            cl = ((LayoutStage) cl).getNext();
        }

        return null;
    }

    /**
     * Stands in for the next layouter during canLayout. Instead of laying out, it only records
     * whether the wrapped layouter accepts each graph it is handed.
     */
    class LayoutGuard extends AbstractLayoutStage {
        Layouter wrappedStage;

        LayoutStage groupStage;

        boolean canLayoutResult = true;

        public LayoutGuard(LayoutStage stage) {
            wrappedStage = stage.getNext();
            stage.setNext(this);
            groupStage = stage;
        }

        public void doLayout(LayoutGraph graph) {
            // Once a pass fails, the result stays false for all later passes.
            if (!wrappedStage.canLayout(graph)) {
                canLayoutResult = false;
            }
        }

        /**
         * Restores the original next layouter; it must be called once after construction, and it
         * returns the combined result.
         */
        public boolean canLayout(LayoutGraph graph) {
            groupStage.setNext(wrappedStage);
            return canLayoutResult;
        }

    }

}
