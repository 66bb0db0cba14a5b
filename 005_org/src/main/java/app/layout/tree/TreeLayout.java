/*
 * Lays out a grouped graph by turning its top-level group nodes into full-height columns placed
 * side by side. doLayout finds these roots, gives each a descriptor built from its insets and
 * nodeSpacing, and hides them. It points every remaining node at its root's descriptor and swaps
 * in a parent-id provider that lifts a root's children to the top level. It then runs the core
 * layout, restores the original providers and sizes each root to cover its column. If the grouping
 * providers are missing, the core layout runs unchanged; if only roots exist, they are simply
 * lined up. NodeKey orders descriptors by the current horizontal centre of their node.
 */
package app.layout.tree;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import app.base.DataMap2;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.base.LayoutNode2;
import app.base.NodeCursor;
import app.base.NodeSet;
import geom.Insets2;
import app.layout.AbstractLayoutStage;
import app.layout.BaseLayout;
import app.layout.GraphUtils;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import layout.grouping.GroupKeys;
import app.layout.tree.LayoutConstants;
import app.util.DataProviderAdapter;
import app.util.GroupHelper;

/**
 * Layout stage that turns the top-level group nodes of a grouped graph into
 * side-by-side columns and lets the core layout assign the group members to
 * these columns.
 */
public class TreeLayout extends AbstractLayoutStage {
    /**
     * The amount of empty space between neighboring nodes.
     */
    private double nodeSpacing;

    /**
     * Whether root nodes are ordered by their current positions.
     */
    private boolean flipOrder;

    public static boolean verbose = false;


    public double getNodeSpacing() {
        return nodeSpacing;
    }

    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

    public boolean isFlipOrder() {
        return flipOrder;
    }

    public void setFlipOrder(boolean flipOrder) {
        this.flipOrder = flipOrder;
    }


    /**
     * Returns false when no core layouter is set, since every branch of doLayout delegates to it.
     */
    public boolean canLayout(LayoutGraph graph) {
        final BaseLayout baseLayout = getCoreLayouter();
        return baseLayout != null && baseLayout.canLayout(graph);
    }


    public void doLayout(final LayoutGraph graph) {
        if (graph.isEmpty()) {
            return;
        }
        final DataMap2 groupMap = graph.getDataProvider(GroupKeys.GROUP_KEY);
        final DataMap2 idMap = graph.getDataProvider(GroupKeys.NODE_ID_KEY);
        final DataMap2 parentIdKey = graph.getDataProvider(GroupKeys.PARENT_NODE_ID_KEY);
        // Without all three grouping providers, no roots can be found, so the graph is passed
        // straight to the core layout.
        if (groupMap == null || idMap == null || parentIdKey == null) {
            getCoreLayouter().doLayout(graph);
            return;
        }
        // Ids of all nodes in the graph; a group whose parent id is not in this set has no parent
        // inside the graph and counts as a root.
        final Set groupNodeIds = new HashSet();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            groupNodeIds.add(idMap.get(nc.node()));
        }

        // collect root nodes, compute default descriptors, and create a map
        // which maps id to nodes
        final NodeSet roots = new NodeSet();
        final Map descriptorMap = new HashMap();
        final Map id2Node = new HashMap();
        int nodeIndex = 0;

        final DataMap2 insetsMap = graph.getDataProvider(GroupKeys.GROUP_INSETS_KEY);
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            final LayoutNode2 node = nc.node();
            id2Node.put(idMap.get(node), node);
            if (groupMap.getBool(node) && !groupNodeIds.contains(parentIdKey.get(node))
                    && !roots.contains(node)) {
                roots.add(node);
                // Each root gets a distinct increasing index, which NodeKey uses to break ties
                // between equal centres.
                final NodeKey key = new NodeKey(graph, node, nodeIndex++);
                BoundedDescriptor nd = new BoundedDescriptor(key);
                nd.setRightMargin(0);
                nd.setLeftMargin(0);
                if(insetsMap != null) {
                    final Object insetsValue = insetsMap.get(node);
                    if(insetsValue instanceof Insets) {
                        final Insets insets = (Insets)insetsValue;
                        nd.setLeftMargin(insets.left);
                        nd.setRightMargin(insets.right);
                    } else if(insetsValue instanceof Insets2) {
                        final Insets2 insets = (Insets2)insetsValue;
                        nd.setLeftMargin(insets.left);
                        nd.setRightMargin(insets.right);
                    }
                }
                // The bounds remember the inset-only margins before nodeSpacing and reserved
                // widths are added, so the final sizing step can subtract those extras again.
                nd.leftBound = nd.getLeftMargin();
                nd.rightBound = nd.getRightMargin();
                nd.setRightMargin(nd.getRightMargin() + nodeSpacing);
                nd.setFixedOrder(flipOrder);
                descriptorMap.put(node, nd);
            }
        }

        final GroupHelper helper = new GroupHelper(graph);
        // Compares roots through their descriptors; it casts the descriptor to Comparable, so it
        // is only valid for nodes in descriptorMap.
        final Comparator comparator = new Comparator() {
            public int compare(final Object node1, final Object node2) {
                return ((Comparable)descriptorMap.get(node1)).compareTo(descriptorMap.get(node2));
            }
        };

        // With the roots hidden, the core layout sees only the group members, and the reset paths
        // of the hidden edges keep stale bends from surviving.
        helper.hide(roots);
        for (EdgeCursor ec = helper.hiddenEdges(); ec
                .ok(); ec.next()) {
            GraphUtils.resetPath(graph, ec.edge());
        }
        // An empty graph here means every node was a root. For example, roots of widths 40, 60 and
        // 50 with spacing 10 land at x = 0, 50 and 120, all stretched to the tallest height.
        if (graph.isEmpty()) {
            // only the top-level groups are left: place them side by side
            helper.unhideAll();
            if (flipOrder) {
                roots.sort(comparator);
            }
            double maxHeight = 0;
            for (NodeCursor nc = roots.nodes(); nc.ok(); nc.next()) {
                maxHeight = Math.max(maxHeight, graph.getLayout(nc.node()).getHeight());
            }
            double x = 0;
            for (NodeCursor nc = roots.nodes(); nc.ok(); nc.next()) {
                final NodeBounds rootBounds = graph.getLayout(nc.node());
                rootBounds.setSize(rootBounds.getWidth(), maxHeight);
                rootBounds.setLocation(x, 0);
                x += rootBounds.getWidth() + nodeSpacing;
            }
            return;
        }

        // descriptor for nodes that do not belong to any top-level group
        final NodeDescriptor2 surrogateRootDescriptor = new NodeDescriptor2(new NodeKey(graph, null, ++nodeIndex));
        surrogateRootDescriptor.setFixedOrder(false);
        surrogateRootDescriptor.setLeftMargin(0);
        surrogateRootDescriptor.setRightMargin(nodeSpacing);

        // direct children of a top-level group report the group's parent id
        final DataProviderAdapter wrapperProvider = new DataProviderAdapter() {
            public Object get(final Object node) {
                final Object parentId = parentIdKey.get(node);
                final Object rootNode = id2Node.get(parentId);
                if (roots.contains(rootNode)) {
                    return parentIdKey.get(rootNode);
                } else {
                    return parentId;
                }
            }
        };

        // The replaced provider is put back right after the core layout, since other stages read
        // this key.
        graph.removeDataProvider(GroupKeys.PARENT_NODE_ID_KEY);
        graph.addDataProvider(GroupKeys.PARENT_NODE_ID_KEY, wrapperProvider);
        final EdgeMap descriptorWrapper = graph.createMap();

        final Set childSet = new HashSet();
        // Walks each node's ancestor chain until it leaves the graph (surrogate column) or hits a
        // root (that root's column); the chain of parent ids must not loop or this never ends.
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            final LayoutNode2 node = nc.node();
            Object parentId = parentIdKey.get(node);
            // walk up the ancestors until a top-level group is reached
            while (true) {
                if (!groupNodeIds.contains(parentId)) {
                    descriptorWrapper.set(node, surrogateRootDescriptor);
                    break;
                }
                final LayoutNode2 parentNode = (LayoutNode2)id2Node.get(parentId);
                if (roots.contains(parentNode)) {
                    descriptorWrapper.set(node, (NodeDescriptor2)descriptorMap.get(parentNode));
                    // childSet ends up holding exactly the roots with at least one member.
                    childSet.add(parentNode);
                    break;
                }
                parentId = parentIdKey.get(parentNode);
            }
        }

        // reserve space for top-level groups without children
        if (childSet.size() != roots.size() && flipOrder) {
            roots.sort(comparator);
            double childX = 0;
            NodeDescriptor2 prevDescriptor = null;

            for (NodeCursor rootCursor = roots.nodes(); rootCursor
                    .ok(); rootCursor.next()) {
                final LayoutNode2 rootNode = rootCursor.node();
                final NodeDescriptor2 rootDescriptor = (NodeDescriptor2)descriptorMap
                        .get(rootNode);
                if (childSet.contains(rootNode)) {
                    rootDescriptor.setLeftMargin(rootDescriptor.getLeftMargin() + childX);
                    childX = 0;
                    prevDescriptor = rootDescriptor;
                    continue;
                }

                final double width = graph.getLayout(rootNode).getWidth();
                if (prevDescriptor == null) {
                    childX += width + nodeSpacing;
                } else {
                    prevDescriptor.setRightMargin(prevDescriptor.getRightMargin() + width
                            + nodeSpacing);
                }
            }
        }

        // Any existing descriptor provider is saved so it can be reinstalled once the core layout
        // is done.
        final Object layoutGroup = graph.getDataProvider(LayoutConstants.DESCRIPTOR_KEY);

        if (layoutGroup != null) {
            graph.removeDataProvider(layoutGroup);
        }
        graph.addDataProvider(LayoutConstants.DESCRIPTOR_KEY, descriptorWrapper);
        // The positions, widths and indices read from the descriptors below are the values they
        // hold when this call returns.
        getCoreLayouter().doLayout(graph);

        // restore data
        graph.removeDataProvider(GroupKeys.PARENT_NODE_ID_KEY);
        graph.addDataProvider(GroupKeys.PARENT_NODE_ID_KEY, parentIdKey);
        graph.removeDataProvider(LayoutConstants.DESCRIPTOR_KEY);
        if (layoutGroup != null) {
            graph.addDataProvider(LayoutConstants.DESCRIPTOR_KEY, (DataMap2)layoutGroup);
        }

        graph.disposeMap(descriptorWrapper);

        // determine the vertical extent of the columns
        final Rectangle graphBounds = graph.getBoundingBox();

        helper.unhideAll();
        double minY = graphBounds.y;
        double maxY = graphBounds.y + graphBounds.height;

        // The columns extend by the largest top and bottom insets among the roots. For a box at y
        // 0 with height 200 and insets of top 20 and bottom 5, the span is -20 to 205. With no
        // insets map, 10 is added on each side.
        if(insetsMap != null) {
            for(NodeCursor nc = roots.nodes(); nc.ok(); nc.next()) {
                final Object insetsValue = insetsMap.get(nc.node());
                if (insetsValue instanceof Insets) {
                    final Insets insets = (Insets)insetsValue;
                    minY = Math.min(graphBounds.y - insets.top, minY);
                    maxY = Math.max(graphBounds.y + graphBounds.height
                                    + insets.bottom, maxY);
                } else if (insetsValue instanceof Insets2) {
                    final Insets2 insets = (Insets2)insetsValue;
                    minY = Math.min(graphBounds.y - insets.top, minY);
                    maxY = Math.max(graphBounds.y + graphBounds.height
                                    + insets.bottom, maxY);
                }
            }
        } else {
            minY -= 10;
            maxY += 10;
        }

        // set once a column has been placed, or right away if no group has children
        boolean columnPlaced = false;
        // globalRight tracks the rightmost column edge; rightPosition is the right edge of the
        // last column placed.
        double globalRight = -Double.MAX_VALUE;
        double rightPosition = Double.NaN;
        // If no root has members, placement starts at the right edge of the surrogate column.
        if(childSet.isEmpty()) {
            columnPlaced = true;
            rightPosition = surrogateRootDescriptor.getX() + surrogateRootDescriptor.getWidth();
            globalRight = rightPosition;
        }

        NodeCursor nc = roots.nodes();
        LayoutNode2 rootLeft;
        NodeDescriptor2 leftDescriptor;

        for (; nc.ok(); nc.next()) {
            rootLeft = nc.node();
            final NodeDescriptor2 nd = (NodeDescriptor2)descriptorMap.get(rootLeft);
            final NodeBounds bnds = graph.getNodeLayout((Object) rootLeft);
            // A non-negative index marks a root that received a column. Its bounds strip the extra
            // margins: with leftBound 5 and a left margin of 45, leftOffset is 40; with rightBound
            // 5 and a right margin of 15, rightOffset is 10. A descriptor at x 100 with width 200
            // then gives a node at x 140 with width 150.
            if(nd.getIndex() >= 0) {
                double leftOffset = 0;
                double rightOffset = 0;
                if(nd instanceof BoundedDescriptor) {
                    final BoundedDescriptor bnd = (BoundedDescriptor)nd;
                    leftOffset = nd.getLeftMargin() - bnd.leftBound;
                    rightOffset = nd.getRightMargin() - bnd.rightBound;
                }
                bnds.setSize(nd.getWidth() - (leftOffset + rightOffset), maxY - minY);
                bnds.setLocation(nd.getX() + leftOffset, minY);
                rightPosition = bnds.getX() + bnds.getWidth();
                globalRight = Math.max(rightPosition, globalRight);

                if (!columnPlaced) {
                    // On the first placed column, every root before it in the sorted order is
                    // stacked leftwards from its left edge, each separated by nodeSpacing.
                    if (flipOrder) {
                        // place the preceding roots right to left in front of this column
                        final NodeCursor nc1 = roots.nodes();
                        while (nc1.ok()) {
                            if (nc1.current() == rootLeft) {
                                break;
                            }
                            nc1.next();
                        }
                        nc1.prev();

                        double x = bnds.getX();
                        while (nc1.ok()) {
                            final LayoutNode2 rootNode = nc1.node();
                            final NodeBounds bnds2 = graph.getNodeLayout((Object) rootNode);
                            bnds2.setSize(bnds2.getWidth(), maxY - minY);
                            bnds2.setLocation(x - bnds2.getWidth() - nodeSpacing, minY);
                            x -= bnds2.getWidth() + nodeSpacing;
                            nc1.prev();
                        }
                    }
                    columnPlaced = true;
                }
            } else if (columnPlaced && flipOrder) {
                bnds.setSize(bnds.getWidth(), maxY - minY);
                bnds.setLocation(rightPosition + nodeSpacing, minY);
                rightPosition = bnds.getX() + bnds.getWidth();
            }
        }

        // Without flipOrder, roots that got no column are appended after the rightmost column in
        // roots order.
        if (!flipOrder) {
            // append roots without a column index to the right
            nc = roots.nodes();
            while (nc.ok()) {
                rootLeft = nc.node();
                leftDescriptor = (NodeDescriptor2)descriptorMap.get(rootLeft);
                if (leftDescriptor.getIndex() < 0) {
                    final NodeBounds rootBounds = graph.getNodeLayout((Object) rootLeft);
                    rootBounds.setSize(rootBounds.getWidth(), maxY - minY);
                    rootBounds.setLocation(globalRight + nodeSpacing, minY);
                    globalRight = rootBounds.getX() + rootBounds.getWidth();
                }
                nc.next();
            }
        }
    }

    /**
     * Node descriptor that also stores the margins taken from the group
     * insets.
     */
    private static class BoundedDescriptor extends NodeDescriptor2 {
        /**
         * Margins taken only from the group insets, kept apart from the spacing added to the
         * descriptor's margins.
         */
        double leftBound;
        double rightBound;

        private BoundedDescriptor(Comparable key) {
            super(key);
        }
    }

    /**
     * Comparable for nodes that produces an ordering of the nodes according to
     * their positions.
     */
    private static class NodeKey implements Comparable {
        private final LayoutGraph graph;
        private final LayoutNode2 node;
        private int index;

        public NodeKey(final LayoutGraph graph, final LayoutNode2 node,
                final int index) {
            this.graph = graph;
            this.node = node;
            this.index = index;
        }

        /**
         * A key with a null node precedes every other key. Otherwise, the smaller horizontal
         * centre comes first; for example, a node at x 0 with width 100 (centre 50) sorts after
         * one at x 40 with width 10 (centre 45). Equal centres fall back to the index.
         */
        public int compareTo(final Object o) {
            final NodeKey key = (NodeKey)o;
            if (node == null) {
                return (o == this) ? 0 : -1;
            }
            if (key.node == null) {
                return 1;
            }

            final NodeBounds boundsA = graph.getLayout(node);
            final NodeBounds boundsB = graph.getLayout(key.node);
            final double centerA = boundsA.getX() + 0.5 * boundsA.getWidth();
            final double centerB = boundsB.getX() + 0.5 * boundsB.getWidth();
            final double difference = centerA - centerB;
            if (difference < 0) {
                return -1;
            } else if (difference > 0) {
                return 1;
            }
            return index - key.index;
        }
    }
}
