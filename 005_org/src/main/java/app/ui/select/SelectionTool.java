/*
 * Draws a clickable icon label on graph elements and, for closed nodes, a scaled preview of their
 * inner graph. paint and paintWithOverlay first hand the element to the wrapped painter, then draw
 * the label that getStyle returns. That label is one shared instance reconfigured for each
 * element, so painting locks on this object. The same label is the click target:
 * createMouseHandler returns a handler only for nodes hit on the label, and a click runs either
 * the open-folder or the close-group action from the view. applyStyle restyles node labels that
 * still match a fresh node's label, and contains adds the label to hit testing.
 */
package app.ui.select;

import app.ui.BaseHandler;
import app.ui.Canvas;
import app.ui.ActionIds;
import app.ui.Context2;
import app.ui.DefaultPainter;
import app.ui.GraphBase;
import app.ui.Handlers;
import app.ui.IconPainter;
import app.ui.MouseEvent;
import app.ui.MouseHandler;
import app.ui.NodeLabel;
import app.ui.RenderingKeys;
import app.ui.View;

import app.geom.Graph;
import app.geom.LayoutNode2;
import geom.Insets2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.AffineTransform;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;

public class SelectionTool implements Handlers.Painter, Handlers.Overlayer, Handlers.StyleProvider, Handlers.HitTester {
    /**
     * Label of a freshly built Node; sameStyle compares against it to tell whether a node's label
     * is still untouched.
     */
    private static final NodeLabel defaultStyle = new Node().getLabel();
    /**
     * Draws the node body; it is also used for hit testing in contains when it implements
     * HitTester.
     */
    private final Handlers.Painter delegate;
    /**
     * Created lazily by getStyle and reused for every element, with its owner and icon rebound on
     * each call.
     */
    private NodeLabel cachedStyle;
    /**
     * Gates the inner-graph preview that paint draws over closed nodes.
     */
    private boolean highlighted;
    private boolean enabled = true;

    private Icon normalIcon = Icons.NORMAL_ICON;
    private Icon selectedIcon = Icons.SELECTED_ICON;

    public static boolean debugMode;

    public SelectionTool() {
        this(new DefaultPainter());
    }

    public SelectionTool(Handlers.Painter delegate) {
        this.delegate = delegate;
    }

    /**
     * Only nodes reach the delegate and the preview; any other element gets just the shared label,
     * in whatever state the last node call left it.
     */
    public void paint(GraphBase e, Graphics2D g) {
        if (e instanceof Node) {
            Node node = (Node) e;

            delegate.paint(node, g);

            if (node.isClosed()) {
                if (highlighted) {
                    paintSelectionIcon(e, g);
                }
            }
        }

        // getStyle mutates the shared label before it is painted, so both steps happen under the
        // same lock.
        synchronized (this) {
            getStyle(e).paint(g);
        }
    }

    public void paintWithOverlay(GraphBase e, Graphics2D g) {
        delegate.paintWithOverlay(e, g);

        synchronized (this) {
            getStyle(e).paint(g);
        }
    }

    /**
     * Returns without drawing when e is not a Node, no layer exists for the node's graph, or the
     * node has no inner graph; otherwise fits the inner graph into the node's content area.
     */
    protected void paintSelectionIcon(GraphBase e, Graphics2D g) {
        if (!(e instanceof Node)) {
            return;
        }

        Node v = (Node) e;
        LayoutNode2 node = v.getNode();
        Layer layer = lookupLayer(node.getGraph());
        if (layer == null) {
            return;
        }
        if (! layer.hasInnerGraph(node)) {
            return;
        }

        Canvas canvas = (Canvas) layer.getInnerGraph(node);

        // Content area is the node minus its insets, e.g. x 10, width 120, left and right insets
        // 10 give w 100 and centerX 10 + 10 + 50 = 70.
        Insets2 insets = v.getInsets();
        double h = v.getHeight() - insets.top - insets.bottom;
        double w = v.getWidth() - insets.left - insets.right;
        double centerX = v.getX() + insets.left + w * 0.5;
        double centerY = v.getY() + insets.top + h * 0.5;

        // leave room for a visible label placed at one of the node's sides
        if (v.labelCount() > 0) {
            NodeLabel style = v.getLabel();
            if (style.isVisible()) {
                // Only label model 1 shrinks the area: the first position group cuts the label
                // height from h and moves the center up by half of it, the second moves it down,
                // and 115 and 116 cut the label width and move the center right or left; other
                // models and positions keep the full area.
                switch (style.getModel()) {
                    case 1:
                        switch (style.getPosition()) {
                            case 101:
                            case 119:
                            case 120:
                                h -= style.getHeight();
                                centerY -= style.getHeight() * 0.5;
                                break;

                            case 102:
                            case 117:
                            case 118:
                                h -= style.getHeight();
                                centerY += style.getHeight() * 0.5;
                                break;

                            case 115:
                                w -= style.getWidth();
                                centerX += style.getWidth() * 0.5;
                                break;

                            case 116:
                                w -= style.getWidth();
                                centerX -= style.getWidth() * 0.5;
                                break;
                        }
                        break;
                }
            }
        }

        // too little space left for the preview
        if (w <= 5.0 || h <= 5.0) {
            return;
        }

        // Saved so the translate and scale calls below can be undone at the end; the early returns
        // above occur before any change.
        AffineTransform oat = g.getTransform();

        g.translate(centerX, centerY);

        Rectangle bounds = canvas.getBoundingBox();
        // Uniform scale that fits both dimensions, e.g. w 100, h 30 and bounds 200 by 100 give
        // min(0.5, 0.3) = 0.3.
        double scale = Math.min(w / bounds.getWidth(), h / bounds.getHeight());
        g.scale(scale, scale);
        // Moves the canvas bounds center onto the origin, which the first translate placed at the
        // content center.
        g.translate(-bounds.getCenterX(), -bounds.getCenterY());

        // Includes the zoom already in the graphics transform, e.g. 0.3 at zoom 2 becomes 0.6.
        scale *= oat.getScaleX();

        Double iconScale = (Double) g.getRenderingHint(RenderingKeys.DETAIL_THRESHOLD);

        IconPainter icon = new IconPainter();
        // With a threshold of 0.5, a scale of 0.6 paints fully; with 1.0, 0.6 times 4 = 2.4 still
        // paints roughly; with 3.0 nothing is drawn. A missing hint always paints fully.
        if (iconScale == null || scale > iconScale) {
            icon.paint(g, canvas);
        } else if (scale * 4 > iconScale) {
            icon.paintSloppy(g, canvas);
        }

        g.setTransform(oat);
    }

    public Icon getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(Icon normalIcon) {
        this.normalIcon = normalIcon;
    }

    public Icon getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(Icon selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the shared label placed at position 117 with distance 1, showing normalIcon for
     * closed nodes and selectedIcon otherwise.
     */
    protected NodeLabel getStyle(GraphBase e) {
        if (cachedStyle == null) {
            cachedStyle = new NodeLabel();
            cachedStyle.setPosition((byte) 117);
            cachedStyle.setDistance(1.0);
        }

        if (!(e instanceof Node)) {
            return cachedStyle;
        }

        Node node = (Node) e;
        // The icon is swapped while the label has no owner and only then bound to e; the identity
        // checks skip setIcon when the right icon is already set.
        cachedStyle.setOwner((GraphBase) null);

        if (node.isClosed()) {
            if (cachedStyle.getIcon() != normalIcon) {
                cachedStyle.setIcon(normalIcon);
            }
        } else if (cachedStyle.getIcon() != selectedIcon) {
            cachedStyle.setIcon(selectedIcon);
        }

        cachedStyle.setOwner(e);
        return cachedStyle;
    }

    protected Layer lookupLayer(Graph g) {
        return Layer.forGraph(g);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Yields a handler only when the point lies on e's label and e is a Node, else null.
     */
    public MouseHandler createMouseHandler(final GraphBase e, final View view, double x, double y, Context2 context) {
        return getStyle(e).contains(x, y) && (e instanceof Node) ? new BaseHandler() {
            protected void openFolder(LayoutNode2 node, Layer layer) {
                // When an action exists, the node becomes the only selection before it fires; if
                // no action is found, nothing changes.
                Action action = findAction(ActionIds.OPEN_FOLDER, view);
                if (action != null) {
                    if (node != null) {
                        Canvas canvas = view.getCanvas();
                        canvas.unselectAll();
                        canvas.setSelected(node, true);
                    }

                    action.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, ""));
                }
            }

            protected void closeGroup(LayoutNode2 node, Layer layer) {
                Action action = findAction(ActionIds.CLOSE_GROUP, view);
                if (action != null) {
                    if (node != null) {
                        Canvas canvas = view.getCanvas();
                        canvas.unselectAll();
                        canvas.setSelected(node, true);
                    }

                    action.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, ""));
                }
            }

            // Prefers the action registered on the view component and falls back to a newly built
            // ActionIds map, which may also return null.
            private Action findAction(Object key, View view) {
                ActionMap map = view.getComponent().getActionMap();
                if (map != null) {
                    Action action = map.get(key);
                    if (action != null) {
                        return action;
                    }
                }
                return new ActionIds(view).createActionMap().get(key);
            }

            public boolean accepts(MouseEvent evt) {
                return getStyle(e).contains(evt.getX(), evt.getY());
            }

            @Override
            public void handle(MouseEvent evt) {
                // Leaving the label area cancels the gesture instead of handling the event.
                if (!getStyle(e).contains(evt.getX(), evt.getY())) {
                    cancel();
                } else {
                    switch (evt.getId()) {
                        // mouse clicked
                        case 500: {
                            // The layer comes from the view's canvas, not from the node's own
                            // graph; without one the click does nothing.
                            Layer layer = Layer.forGraph(view.getCanvas());
                            if (layer != null) {
                                LayoutNode2 node = e.getNode();

                                // A node with an inner graph opens as a folder; any other node
                                // triggers closing its group.
                                if (layer.hasInnerGraph(node)) {
                                    openFolder(node, layer);
                                    return;
                                }

                                closeGroup(node, layer);
                            }
                        }
                    }
                }
            }
        } : null;
    }

    /**
     * Restyles only node labels that still equal a default node label, so customized labels are
     * left as they are; a null label is skipped.
     */
    public void applyStyle(GraphBase e) {
        if (!(e instanceof Node)) {
            return;
        }

        Node node = (Node) e;
        NodeLabel style = node.getLabel();
        if (style != null && sameStyle(style)) {
            style.setPosition((byte) 102);
            style.setFontSize(16);
            style.setBackgroundColor(Color.darkGray);
            style.setTextColor(Color.white);
            style.setAlignment((byte) 2);
            style.setModel((byte) 1);
            style.setDistance(0.0);
        }
    }

    /**
     * The non-short-circuit & evaluates every getter; model parameter, label model and
     * configuration are compared by class only.
     */
    private boolean sameStyle(NodeLabel style) {
        return defaultStyle.getAlignment() == style.getAlignment()
                & defaultStyle.getAutoSizePolicy() == style.getAutoSizePolicy()
                & equalValues(defaultStyle.getFont(), style.getFont(), false)
                & equalValues(defaultStyle.getText(), style.getText(), false)
                & equalValues(defaultStyle.getTextColor(), style.getTextColor(), false)
                & defaultStyle.getRotationAngle() == style.getRotationAngle()
                & defaultStyle.getDistance() == style.getDistance()
                & defaultStyle.getIconTextGap() == style.getIconTextGap()
                & equalValues(defaultStyle.getLineColor(), style.getLineColor(), false)
                & defaultStyle.getHeight() == style.getHeight()
                & defaultStyle.getHorizontalTextPosition() == style.getHorizontalTextPosition()
                & equalValues(defaultStyle.getIcon(), style.getIcon(), false)
                & equalValues(defaultStyle.getBackgroundColor(), style.getBackgroundColor(), false)
                & defaultStyle.getVerticalTextPosition() == style.getVerticalTextPosition()
                & equalValues(defaultStyle.getInsets(), style.getInsets(), false)
                & equalValues(defaultStyle.getModelParameter(), style.getModelParameter(), true)
                & equalValues(defaultStyle.getUserData(), style.getUserData(), false)
                & equalValues(defaultStyle.getTooltip(), style.getTooltip(), false)
                & defaultStyle.getModel() == style.getModel()
                & equalValues(defaultStyle.getLabelModel(), style.getLabelModel(), true)
                & defaultStyle.getOffsetX() == style.getOffsetX()
                & defaultStyle.getOffsetY() == style.getOffsetY()
                & defaultStyle.getPosition() == style.getPosition()
                & defaultStyle.getAspectRatio() == style.getAspectRatio()
                & equalValues(defaultStyle.getBorderColor(), style.getBorderColor(), false)
                & equalValues(defaultStyle.getContentInsets(), style.getContentInsets(), false)
                & equalValues(defaultStyle.getBorderInsets(), style.getBorderInsets(), false)
                & equalValues(defaultStyle.getConfiguration(), style.getConfiguration(), true)
                & defaultStyle.getIconPlacement() == style.getIconPlacement()
                & defaultStyle.getWidth() == style.getWidth();
    }

    /**
     * With type set, values are replaced by their classes, so two distinct instances of one class
     * count as equal; two nulls are equal, and one null is not.
     */
    private static boolean equalValues(Object obj1, Object obj2, boolean type) {
        if (type) {
            obj1 = obj1 != null ? obj1.getClass() : null;
            obj2 = obj2 != null ? obj2.getClass() : null;
        }

        if (obj1 == obj2) {
            return true;
        }

        if (obj1 == null) {
            return false;
        }

        if (!obj1.equals(obj2)) {
            return false;
        }

        return true;
    }

    /**
     * When the delegate is a HitTester its answer replaces the inclusive bounds check; a miss
     * there still falls through to the node's first label.
     */
    public boolean contains(GraphBase e, double x, double y) {
        if (delegate instanceof Handlers.HitTester) {
            if (((Handlers.HitTester) delegate).contains(e, x, y)) {
                return true;
            }
        } else if (x >= e.getX() && x <= e.getX() + e.getWidth()
                && y >= e.getY() && y <= e.getY() + e.getHeight()) {
            return true;
        }

        if (e.labelCount() > 0) {
            if (e.getLabel().contains(x, y)) {
                return true;
            }
        }

        return false;
    }
}
