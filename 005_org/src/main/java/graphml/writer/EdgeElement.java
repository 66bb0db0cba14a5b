/*
 * Builds one canvas edge from a parsed edge element and its nested children. The constructor
 * registers three child handlers: graphics, LabelGraphics and edgeAnchor. As each child closes,
 * onChildClosed takes from it the edge path, the relative anchor factors or one label attribute
 * map. finish then looks up both end nodes in the shared node map, creates the edge, attaches the
 * path, sets the anchor points, applies labels and records the edge by id in the shared edge map.
 * The steps described follow the branch taken when flowMode is 0 and flowFlag is false; reset
 * clears the per-edge state so the instance can be reused.
 */
package graphml.writer;

import app.geom.Edge;
import app.graph.Node;
import app.view.Canvas;
import app.view.EdgeLabel;
import app.view.EdgePath;
import app.view.GraphBase;
import app.view.Point2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EdgeElement extends WriterSettings
{
    private PolyLineGraphics graphics;
    private LabelAttributeApplier labelGraphics;
    /**
     * Plain attribute holder for the edgeAnchor child; its xSource, ySource, xTarget and yTarget
     * values are copied into the four anchor fields when it closes.
     */
    private WriterSettings edgeAnchor;
    private Canvas canvas;
    private Edge edge;
    /**
     * Shared with the caller: maps the values of the source and target attributes to Node objects,
     * and is only read here.
     */
    private Map nodeMap;
    /**
     * Shared with the caller: finish adds an id-to-edge entry for every edge it creates that has a
     * non-null id.
     */
    private Map edgeMap;
    /**
     * Path taken from the graphics child when it closes; it stays null if no graphics child
     * appeared, and finish then asks the canvas path factory for a default path.
     */
    private EdgePath labelPath;
    /**
     * Anchor factors. A source or target pair left at 0 and 0 counts as no anchor, so finish
     * leaves that end point unset.
     */
    private double sourceX;
    private double sourceY;
    private double targetY;
    private double targetX;
    /**
     * One attribute map per closed LabelGraphics child, in document order; applyLabels styles
     * labels from them.
     */
    private List labelAttributes;

    public EdgeElement (Canvas canvas, Map nodes, Map edges)
    {
        super();
        labelAttributes = new ArrayList();
        this.canvas = canvas;
        nodeMap = nodes;
        edgeMap = edges;
        edgeAnchor = new WriterSettings ();
        graphics = new PolyLineGraphics ();
        labelGraphics = new LabelAttributeApplier ();

        // The nested elements are matched by these names, and the same child objects are reused
        // for every edge.
        addChild ("graphics", graphics);
        addChild ("LabelGraphics", labelGraphics);
        addChild ("edgeAnchor", edgeAnchor);
    }

    public void reset()
    {
        super.reset();
        labelPath = null;
        edge = null;
        targetY = 0D;
        targetX = 0D;
        sourceY = 0D;
        sourceX = 0D;
        // Without clearing, label styles from the previous edge would be applied to the next one.
        labelAttributes.clear();
    }

    public void onChildClosed (WriterSettings element)
    {
        int mode = WriterSettings.flowMode;
        boolean flag = WriterSettings.flowFlag;
        WriterSettings current = element;
        WriterSettings child = graphics;
        anchorChecked:
        {
            graphicsChecked:
            {
                if (mode == 0)
                {
                    if (current == child)
                    {
                        current = this;
                        child = graphics;
                        if (mode != 0)
                        {
                            break graphicsChecked;
                        }
                        // Captured when graphics closes, because finish later attaches this path
                        // to the edge.
                        labelPath = graphics.getPath();
                        if (!flag)
                        {
                            return;
                        }
                    }
                    current = element;
                    if (mode != 0)
                    {
                        break anchorChecked;
                    }
                    child = edgeAnchor;
                }
            }
            if (current == child)
            {
                // The anchor child is read only once it has closed, so all four values come from
                // the same element.
                sourceX = edgeAnchor.getDouble ("xSource");
                sourceY = edgeAnchor.getDouble ("ySource");
                targetX = edgeAnchor.getDouble ("xTarget");
                current = this;
                if (mode == 0)
                {
                    targetY = edgeAnchor.getDouble ("yTarget");
                    if (!flag)
                    {
                        return;
                    }
                    current = element;
                }
            }
            else
            {
                current = element;
            }
        }
        if (current == labelGraphics)
        {
            // A single LabelAttributeApplier serves every LabelGraphics child. Its map is stored
            // and its attributes are cleared so the next label starts empty.
            labelAttributes.add (labelGraphics.getValue ());
            labelGraphics.clearAttributes();
        }
    }

    protected void applyLabels()
    {
        int mode = WriterSettings.flowMode;
        boolean flag = WriterSettings.flowFlag;
        if (mode == 0)
        {
            if (labelPath == null)
            {
                return;
            }
        }
        // A non-empty label attribute on the edge itself becomes the first label, ahead of any
        // styled labels.
        String s = getAttribute ("label");
        if (s.length() > 0)
        {
            labelPath.addLabel (s);
        }
        if ((labelGraphics != null))
        {
            int i = 0;
            boolean testLbl;
            do
            {
                if (i >= labelAttributes.size())
                {
                    return;
                }
                Map labelAttr = (Map)labelAttributes.get (i);
                // An empty map creates and styles nothing, but i still advances, so the label
                // count test stays tied to the map's position.
                testLbl = labelAttr.isEmpty();
                if (mode == 0)
                {
                    if (!testLbl)
                    {
                        if (mode == 0)
                        {
                            // Ensures at least i + 1 labels exist. With a label attribute (count
                            // 1) and two maps, the first map styles that label and the second map
                            // adds a new one.
                            if (labelPath.getLabelCount() < (i + 1))
                            {
                                labelPath.addLabel (labelPath.createLabel());
                            }
                        }
                        // This is always the last label, so each map styles either the label just
                        // added or, for the first map, the label created from the label attribute.
                        EdgeLabel lbl = labelPath.getLabel (labelPath.getLabelCount() - 1);
                        labelGraphics.setAttributes (labelAttr);
                        labelGraphics.applyAttributes (lbl);
                        // An index_label gets the edge's numeric id attribute as its text,
                        // replacing any configured text.
                        testLbl = "index_label".equals (labelAttr.get("type"));
                        if (mode != 0)
                        {
                            continue;
                        }
                        if (testLbl)
                        {
                            lbl.setText (Integer.toString (getInt ("id")));
                        }
                    }
                    ++i;
                    testLbl = flag;
                }
            }
            while (!testLbl);
        }
    }

    /**
     * Creates the edge using specified source and target nodes and the given
     * edge graphic.
     */
    public void finish()
    {
        int mode = WriterSettings.flowMode;
        // The source and target attribute values are keys into the shared node map; an unmatched
        // key gives null.
        Node source = (Node)nodeMap.get (attributes.get ("source"));
        Node target = (Node)nodeMap.get (attributes.get ("target"));
        Node n = source;
        if (mode == 0)
        {
            // Without both end nodes no edge is created, nothing is stored and getValue stays
            // null.
            if (n == null)
            {
                return;
            }
            n = target;
        }
        if (n != null)
        {
            edge = canvas.createEdge (source, target);
            Object id = attributes.get ("id");
            if (mode == 0)
            {
                // Falls back to a default path when no graphics child supplied one, so labels and
                // anchors always have a path to act on.
                if (labelPath == null)
                {
                    labelPath = canvas.getPathFactory ().createPath ();
                }
                canvas.setEdgePath (edge, labelPath);
            }
            Object key;
            stored:
            {
                targetSkipped:
                {
                    targetPoint:
                    {
                        int sign;
                        targetCheck:
                        {
                            sourceSkipped:
                            {
                                if (mode == 0)
                                {
                                    // An anchor of exactly 0,0 counts as unset, and the source
                                    // point is left at the path's default.
                                    if (sourceX == 0D)
                                    {
                                        sign = sourceY > 0D ? 1 : sourceY == 0D ? 0 : -1;
                                        if (mode != 0)
                                        {
                                            break targetCheck;
                                        }
                                        if (sign == 0)
                                        {
                                            break sourceSkipped;
                                        }
                                    }
                                }
                                GraphBase geom = canvas.getNodeGeometry (edge.getSource ());
                                // The factors are scaled by half the node size. For example,
                                // xSource 1 and ySource -0.5 on a 40 by 20 node give the point
                                // (20, -5).
                                labelPath.setSourcePoint (new Point2 (sourceX * geom.getWidth() / 2D,
                                        sourceY * geom.getHeight() / 2D));
                            }
                            if (mode != 0)
                            {
                                break targetPoint;
                            }
                            // The same rule holds for the target: only a target anchor of 0,0
                            // skips setting the target point.
                            sign = targetX > 0D ? 1 : targetX == 0D ? 0 : -1;
                        }
                        if (sign == 0)
                        {
                            key = this;
                            if (mode != 0)
                            {
                                break stored;
                            }
                            if (targetY == 0D)
                            {
                                break targetSkipped;
                            }
                        }
                    }
                    // Uses the target node's own geometry, so the same factor gives different
                    // offsets on nodes of different size.
                    GraphBase geom = canvas.getNodeGeometry (edge.getTarget ());
                    labelPath.setTargetPoint (new Point2 (targetX * geom.getWidth() / 2D,
                            targetY * geom.getHeight() / 2D));
                }
                // Runs only when an edge was created, and only after the path is attached and its
                // end points are set.
                applyLabels ();
                key = id;
            }
            // Edges without an id attribute are created but not recorded in the edge map.
            if (mode == 0 && key != null)
            {
                edgeMap.put (id, edge);
            }
        }
    }

    /**
     * Null until finish creates an edge, and null again after reset.
     */
    public Object getValue ()
    {
        return edge;
    }

    public static boolean traceEnabled;
}
