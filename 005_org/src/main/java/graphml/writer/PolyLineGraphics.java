/*
 * Turns an edge's graphics element into a configured EdgePath. Attributes and nested children
 * arrive first. setAttribute also collects every arrow value, the Line child supplies the bend
 * points, and a styleproperties child collects user data for custom paths. finish then picks the
 * path class from the type or customconfiguration attribute and applies smoothing, curve
 * straightness, colour, arrows, reversal, line style, bends and arc settings in that order.
 * getPath and getValue hand the result to the enclosing edge element, and the static helpers map
 * attribute strings to arrow, line and arc types. The steps described follow the branch taken when
 * flowMode is 0 and flowFlag is false.
 */
package graphml.writer;

import geom.Point;
import app.geom.EntryList;
import app.geom.Graph;
import app.geom.NodeIterator;
import app.io.ColorParser;
import app.util.Logger2;
import app.util.Serializer;
import app.view.ArcEdgePath;
import app.view.ArrowType;
import app.view.BezierEdgePath;
import app.view.CustomEdgePath;
import app.view.EdgePath;
import app.view.LineStyle;
import app.view.PolyLineEdgePath;
import app.view.QuadCurveEdgePath;
import app.view.SplineEdgePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PolyLineGraphics extends WriterSettings
{
    /**
     * Points from the Line child, set when that child closes. They stay null when no Line child
     * appeared, and then no bends are added.
     */
    private EntryList points;
    /**
     * Built by finish; null before then and after reset.
     */
    private EdgePath path;
    private PointCollector lineElement;
    /**
     * Every value passed for the arrow attribute, in order. finish tests it for first, last and
     * both when no explicit sourceArrow or targetArrow is given.
     */
    private Collection arrowNames = new ArrayList();
    /**
     * Created for each styleproperties child and dropped once it has been applied to a custom
     * path.
     */
    private StyleProperties styleProperties;

    /**
     * Fixed name table consulted before ArrowType.fromName; both none and the empty string give
     * ArrowType.NONE.
     */
    final static Map arrowTypes = new HashMap ();

    static
    {
        arrowTypes.put ("delta", ArrowType.DELTA);
        arrowTypes.put ("standard", ArrowType.STANDARD);
        arrowTypes.put ("diamond", ArrowType.DIAMOND);
        arrowTypes.put ("short", ArrowType.SHORT);
        arrowTypes.put ("white_delta", ArrowType.WHITE_DELTA);
        arrowTypes.put ("white_diamond", ArrowType.WHITE_DIAMOND);
        arrowTypes.put ("none", ArrowType.NONE);
        arrowTypes.put ("", ArrowType.NONE);
        arrowTypes.put ("plain", ArrowType.PLAIN);
        arrowTypes.put ("concave", ArrowType.CONCAVE);
        arrowTypes.put ("convex", ArrowType.CONVEX);
        arrowTypes.put ("circle", ArrowType.CIRCLE);
        arrowTypes.put ("transparent_circle", ArrowType.TRANSPARENT_CIRCLE);
        arrowTypes.put ("dash", ArrowType.DASH);
        arrowTypes.put ("skewed_dash", ArrowType.SKEWED_DASH);
        arrowTypes.put ("t_shape", ArrowType.T_SHAPE);
    }

    public PolyLineGraphics()
    {
        super ();
        lineElement = new PointCollector ();
        // The nested Line element is read by a PointCollector, and its points are taken in
        // onChildClosed.
        addChild ("Line", lineElement);
    }

    public void setAttribute (String attr, String value)
    {
        super.setAttribute (attr, value);
        // The value also reaches the attribute map through super.setAttribute; keeping it here as
        // well lets finish test arrowNames for keywords.
        if ("arrow".equals (attr) && WriterSettings.flowMode == 0)
        {
            arrowNames.add (value);
        }
    }

    public void beginChild (String uri)
    {
        // A fresh StyleProperties is registered before delegating, so each styleproperties block
        // collects into an empty map and becomes the current one.
        if ("styleproperties".equals (uri))
        {
            styleProperties = new StyleProperties();
            addChild (uri, styleProperties);
        }
        super.beginChild (uri);
    }

    public void reset()
    {
        super.reset();
        path = null;
        points = null;
        // styleProperties is not cleared here. finish sets it to null after applying it, and a new
        // styleproperties child replaces it.
        arrowNames.clear();
    }

    public void onChildClosed (WriterSettings element)
    {
        if (element == lineElement)
        {
            // Only the Line child matters here; other closed children are ignored.
            points = lineElement.getPoints();
        }
    }

    public void finish ()
    {
        int mode = WriterSettings.flowMode;
        boolean flag = WriterSettings.flowFlag;
        // The type attribute decides the path class first; customconfiguration is consulted only
        // when type is absent.
        boolean hasKey = attributes.containsKey ("type");
        boolean polyLine;
        checked:
        {
            created:
            {
                noPath:
                {
                    if (mode == 0)
                    {
                        if (hasKey)
                        {
                            String type = getAttribute ("type");
                            // Names are compared exactly and case-sensitively. arc, spline, bezier
                            // and quadCurve pick their own classes, and any other type value,
                            // including an unknown one, gives a PolyLineEdgePath.
                            polyLine = type.equals ("arc");
                            if (mode == 0)
                            {
                                if (polyLine)
                                {
                                    path = new ArcEdgePath ();
                                    polyLine = flag;
                                    if (mode != 0)
                                    {
                                        break checked;
                                    }
                                    if (!polyLine)
                                    {
                                        break created;
                                    }
                                    Graph.arcCount++;
                                }
                                polyLine = type.equals ("spline");
                            }
                            if (mode == 0)
                            {
                                if (polyLine)
                                {
                                    path = new SplineEdgePath ();
                                    polyLine = flag;
                                    if (mode != 0)
                                    {
                                        break checked;
                                    }
                                    if (!polyLine)
                                    {
                                        break created;
                                    }
                                }
                                polyLine = type.equals ("bezier");
                            }
                            if (mode == 0)
                            {
                                if (polyLine)
                                {
                                    path = new BezierEdgePath ();
                                    polyLine = flag;
                                    if (mode != 0)
                                    {
                                        break checked;
                                    }
                                    if (!polyLine)
                                    {
                                        break created;
                                    }
                                }
                                polyLine = type.equals ("quadCurve");
                            }
                            if (mode == 0)
                            {
                                if (polyLine)
                                {
                                    path = new QuadCurveEdgePath ();
                                    polyLine = flag;
                                    if (mode != 0)
                                    {
                                        break checked;
                                    }
                                    if (!polyLine)
                                    {
                                        break created;
                                    }
                                }
                                path = new PolyLineEdgePath ();
                                polyLine = flag;
                            }
                            if (mode != 0)
                            {
                                break checked;
                            }
                            if (!polyLine)
                            {
                                break created;
                            }
                        }
                        if (mode != 0)
                        {
                            break noPath;
                        }
                        // From here on, hasKey means the customconfiguration attribute is present.
                        hasKey = attributes.containsKey ("customconfiguration");
                    }
                    if (hasKey)
                    {
                        // A custom path takes its configuration string unchanged. User data and
                        // style properties are added only to this kind of path.
                        String config = getAttribute ("customconfiguration");
                        CustomEdgePath pth = new CustomEdgePath ();
                        pth.setConfiguration (config);
                        //handle userdata
                        if (mode == 0)
                        {
                            if (attributes.containsKey ("userdata"))
                            {
                                if (mode == 0)
                                {
                                    // User data is read only when both userdata and userdataclass
                                    // are present; the class is loaded by name and the string is
                                    // deserialized into it.
                                    if (attributes.containsKey ("userdataclass"))
                                    {
                                        String userdata = getAttribute ("userdata");
                                        String userdataclass = getAttribute ("userdataclass");
                                        try
                                        {
                                            pth.setUserData (Serializer.getInstance ().deserialize (userdata, Class.forName (userdataclass)));
                                        }
                                        catch (Exception ex)
                                        {
                                            // Any failure, such as a class that cannot be found or
                                            // linked, is logged, and the custom path is kept
                                            // without user data.
                                            Logger2.log ("Could not parse userdata " + userdata + " [" + userdataclass + "] " + ex);
                                        }
                                        catch (LinkageError ex)
                                        {
                                            Logger2.log ("Could not parse userdata " + userdata + " [" + userdataclass + "] " + ex);
                                        }
                                    }
                                }
                            }
                        }
                        if (mode == 0)
                        {
                            if (styleProperties != null)
                            {
                                // Moves the collected properties into the path's user data.
                                // Clearing the reference keeps them from reaching a later custom
                                // path.
                                styleProperties.applyProperties (pth);
                                styleProperties = null;
                            }
                        }
                        path = pth;
                        polyLine = flag;
                        if (mode != 0)
                        {
                            break checked;
                        }
                        if (!polyLine)
                        {
                            break created;
                        }
                    }
                }
                // Default when neither type nor customconfiguration is present.
                path = new PolyLineEdgePath ();
            }
            // Only a path that is a PolyLineEdgePath gets the smoothBends setting below.
            polyLine = path instanceof PolyLineEdgePath;
        }
        if (mode == 0)
        {
            if (polyLine)
            {
                PolyLineEdgePath pth = (PolyLineEdgePath)path;
                // smoothBends is applied only when true, so a false value leaves the path's own
                // default.
                polyLine = getBoolean ("smoothBends");
                if (mode == 0)
                {
                    if (polyLine)
                    {
                        pth.setSmoothBends (true);
                    }
                    // Both straightness keys are looked up whatever the path type, but only a
                    // QuadCurveEdgePath uses them.
                    polyLine = attributes.containsKey ("quadCurveStraigtness");
                }
            }
            else
            {
                polyLine = attributes.containsKey ("quadCurveStraigtness");
            }
        }
        // both spellings of the straightness key are accepted
        straightness:
        {
            if (mode == 0)
            {
                // The quadCurveStraigtness key is checked first. On a quad curve path it wins, and
                // quadCurveStraightness is then not read.
                if (polyLine)
                {
                    polyLine = path instanceof QuadCurveEdgePath;
                    if (mode == 0)
                    {
                        if (polyLine)
                        {
                            ((QuadCurveEdgePath)path).setStraightness (getDouble ("quadCurveStraigtness"));
                            polyLine = flag;
                            if (mode != 0)
                            {
                                break straightness;
                            }
                            if (!polyLine)
                            {
                                polyLine = attributes.containsKey ("fill");
                                break straightness;
                            }
                        }
                        polyLine = attributes.containsKey ("quadCurveStraightness");
                    }
                }
                else
                {
                    polyLine = attributes.containsKey ("quadCurveStraightness");
                }
            }
            if (mode == 0)
            {
                if (polyLine)
                {
                    polyLine = path instanceof QuadCurveEdgePath;
                    if (mode == 0)
                    {
                        if (polyLine)
                        {
                            ((QuadCurveEdgePath)path).setStraightness (getDouble ("quadCurveStraightness"));
                        }
                        // Colour is handled next whatever happened to straightness.
                        polyLine = attributes.containsKey ("fill");
                    }
                }
                else
                {
                    polyLine = attributes.containsKey ("fill");
                }
            }
        }
        if (mode == 0)
        {
            if (polyLine)
            {
                // The fill value is parsed by ColorParser into the line colour.
                path.setColor (ColorParser.parseColor (getAttribute ("fill")));
            }
            polyLine = attributes.containsKey ("sourceArrow");
        }
        boolean hasArrow;
        sourceArrow:
        {
            if (mode == 0)
            {
                if (polyLine)
                {
                    // An explicit sourceArrow attribute overrides the arrow keywords, and its name
                    // is resolved through lookupArrowType.
                    path.setSourceArrow (lookupArrowType (getAttribute ("sourceArrow")));
                    hasArrow = flag;
                    if (mode != 0)
                    {
                        break sourceArrow;
                    }
                    if (!hasArrow)
                    {
                        hasArrow = attributes.containsKey ("targetArrow");
                        break sourceArrow;
                    }
                }
                if (mode != 0)
                {
                    path.setSourceArrow (ArrowType.STANDARD);
                    hasArrow = attributes.containsKey ("targetArrow");
                    break sourceArrow;
                }
                // Without sourceArrow, an arrow value of first or both puts a standard arrow at
                // the source. For example, arrow=last alone leaves the source arrow unset.
                polyLine = arrowNames.contains ("first");
            }
            if (!polyLine)
            {
                hasArrow = arrowNames.contains ("both");
                if (mode == 0)
                {
                    if (hasArrow)
                    {
                        path.setSourceArrow (ArrowType.STANDARD);
                    }
                    hasArrow = attributes.containsKey ("targetArrow");
                }
            }
            else
            {
                path.setSourceArrow (ArrowType.STANDARD);
                hasArrow = attributes.containsKey ("targetArrow");
            }
        }
        styled:
        {
            boolean matched;
            reversedCheck:
            {
                targetArrow:
                {
                    if (mode == 0)
                    {
                        if (hasArrow)
                        {
                            // Same precedence at the target end: targetArrow first, then the arrow
                            // values last or both.
                            path.setTargetArrow (lookupArrowType (getAttribute ("targetArrow")));
                            matched = flag;
                            if (mode != 0)
                            {
                                break reversedCheck;
                            }
                            if (!matched)
                            {
                                break targetArrow;
                            }
                        }
                        if (mode != 0)
                        {
                            path.setTargetArrow (ArrowType.STANDARD);
                            break targetArrow;
                        }
                        hasArrow = arrowNames.contains ("last");
                    }
                    if (!hasArrow)
                    {
                        matched = arrowNames.contains ("both");
                        if (mode != 0)
                        {
                            break reversedCheck;
                        }
                        if (matched)
                        {
                            path.setTargetArrow (ArrowType.STANDARD);
                        }
                    }
                    else
                    {
                        path.setTargetArrow (ArrowType.STANDARD);
                    }
                }
                if (mode != 0)
                {
                    path.setReversed (true);
                    path.setLineStyle (LineStyle.create (getInt ("width", 1),
                            parseLineType (getAttribute ("style"))));
                    break styled;
                }
                // Either reversedPathRendering or reversePathRendering marks the path reversed
                // when true.
                matched = getBoolean ("reversedPathRendering");
            }
            if (!matched)
            {
                if (mode == 0)
                {
                    if (getBoolean ("reversePathRendering"))
                    {
                        path.setReversed (true);
                    }
                    // Width defaults to 1 when missing. The style string goes through
                    // parseLineType, so an unknown style gives the same code as line.
                    path.setLineStyle (LineStyle.create (getInt ("width", 1),
                            parseLineType (getAttribute ("style"))));
                }
            }
            else
            {
                path.setReversed (true);
                path.setLineStyle (LineStyle.create (getInt ("width", 1),
                        parseLineType (getAttribute ("style"))));
            }
        }

        arcSettings:
        {
            EdgePath arcPath;
            arcCast:
            {
                int check;
                arcCheck:
                {
                    if (mode == 0)
                    {
                        // With no Line child, or two or fewer points, the path gets no bends.
                        if (points != null)
                        {
                            check = points.size();
                            if (mode != 0)
                            {
                                break arcCheck;
                            }
                            if (check > 2)
                            {
                                // the first and last points are the end points, only the bends between them are added
                                NodeIterator iter = points.iterator();
                                // Number of inner points to add. For example, four points give i =
                                // 2, which adds the second and third points and skips both ends.
                                int i = points.size() - 2;
                                // Moves past the first point so that current() starts at the first
                                // bend.
                                iter.next();
                                boolean stop;
                                do
                                {
                                    if (i <= 0)
                                    {
                                        break;
                                    }
                                    Point point = (Point)iter.current();
                                    iter.next();
                                    path.addPoint (point.getX(), point.getY());
                                    --i;
                                    stop = flag;
                                    if (mode == 0)
                                    {
                                        if (stop)
                                        {
                                            break arcSettings;
                                        }
                                        stop = flag;
                                    }
                                }
                                while (!stop);
                            }
                        }
                        if (mode != 0)
                        {
                            break arcSettings;
                        }
                    }
                    arcPath = path;
                    if (mode != 0)
                    {
                        break arcCast;
                    }
                    // Arc settings apply only to an ArcEdgePath, whether or not bends were added.
                    check = arcPath instanceof ArcEdgePath ? 1 : 0;
                }
                if (check == 0)
                {
                    break arcSettings;
                }
                arcPath = path;
            }
            ArcEdgePath arc = (ArcEdgePath)arcPath;
            // arcType goes through parseArcType; arcRatio and arcHeight are read as doubles and
            // narrowed to float.
            arc.setArcType (parseArcType(getAttribute("arcType")));
            arc.setArcRatio ((float)getDouble ("arcRatio"));
            arc.setArcHeight ((float)getDouble("arcHeight"));
        }
        if (mode != 0)
        {
            Graph.pathCount++;
        }
    }

    public static byte parseArcType (String type)
    {
        // fixedHeight yields 0, and every other value, including an empty one, yields 1.
        int arcType = "fixedHeight".equals (type) ? 1 : 0;
        if (WriterSettings.flowMode == 0)
        {
            if (arcType != 0)
            {
                return 0;
            }
            arcType = 1;
        }
        return (byte)arcType;
    }

    public static byte parseLineType (String type)
    {
        int mode = WriterSettings.flowMode;
        // Maps line to 0, dashed to 1, dotted to 2 and dashed_dotted to 3; any other value falls
        // back to 0, the same as line.
        int lt = "line".equals (type) ? 1 : 0;
        if (mode == 0)
        {
            if (lt != 0)
            {
                return 0;
            }
            lt = "dashed".equals (type) ? 1 : 0;
        }
        if (mode == 0)
        {
            if (lt != 0)
            {
                return 1;
            }
            lt = "dotted".equals (type) ? 1 : 0;
        }
        if (mode == 0)
        {
            if (lt != 0)
            {
                return 2;
            }
            lt = "dashed_dotted".equals (type) ? 1 : 0;
        }
        if (mode == 0)
        {
            if (lt != 0)
            {
                return 3;
            }
            lt = 0;
        }
        return (byte)lt;
    }

    public EdgePath getPath ()
    {
        // Read by the enclosing edge element when this child closes; null until finish runs.
        return path;
    }

    public Object getValue ()
    {
        return path;
    }

    /**
     * Looks up an arrow type by its configured name.
     * @param name The arrow type name.
     * @return The matching arrow type, or STANDARD if the name is unknown.
     */
    public static ArrowType lookupArrowType (String name)
    {
        int mode = WriterSettings.flowMode;
        // The fixed table is tried first, then ArrowType.fromName for names it lacks, and STANDARD
        // only when both return null.
        ArrowType found = (ArrowType)arrowTypes.get (name);
        ArrowType retVal = found;
        if (mode == 0)
        {
            if (retVal == null)
            {
                found = ArrowType.fromName (name);
            }
            retVal = found;
        }
        if (mode == 0)
        {
            if (retVal == null)
            {
                found = ArrowType.STANDARD;
            }
            retVal = found;
        }
        return retVal;
    }

    /**
     * Reader for user data in style properties.
     */
    private static class StyleProperties extends WriterSettings
    {
        /**
         * Maps each property name to its decoded value. A property with neither binaryValue nor
         * valueClass maps to null.
         */
        private Map properties = new HashMap();

        public void beginChild (String uri)
        {
            // Each nested element gets its own fresh attribute holder, registered under its name,
            // so its attributes can be read when it closes.
            super.addChild (uri, new WriterSettings ());
            super.beginChild (uri);
        }

        public void onChildClosed (WriterSettings property)
        {
            int mode = WriterSettings.flowMode;
            boolean flag = WriterSettings.flowFlag;
            super.onChildClosed (property);
            String name = property.getAttribute ("name");
            // binaryValue takes precedence: when it is non-empty it is decoded with BinaryCodec
            // and stored, and valueClass and value are ignored.
            String binaryValue = property.getAttribute ("binaryValue");
            String valueClass = binaryValue;
            if (mode == 0)
            {
                WriterSettings source;
                if (valueClass.length() > 0)
                {
                    Object val = BinaryCodec.getInstance ().decode (binaryValue);
                    source = this;
                    if (mode == 0)
                    {
                        properties.put (name, val);
                        if (!flag)
                        {
                            return;
                        }
                        source = property;
                    }
                }
                else
                {
                    source = property;
                }
                // Otherwise valueClass names the class into which Serializer deserializes the
                // value string.
                valueClass = source.getAttribute ("valueClass");
            }
            String value = property.getAttribute ("value");
            if (mode == 0)
            {
                if (valueClass.length() > 0)
                {
                    try
                    {
                        properties.put (name, Serializer.getInstance ().deserialize (value, Class.forName (valueClass)));
                        return;
                    }
                    catch (ClassNotFoundException ex)
                    {
                        if (mode != 0)
                        {
                            return;
                        }
                        // When the class cannot be found, the stack trace is printed and the
                        // property is not stored at all. Only ClassNotFoundException is caught
                        // here.
                        ex.printStackTrace (System.err);
                        if (!flag)
                        {
                            return;
                        }
                    }
                }
                // A property with an empty valueClass is stored with a null value.
                properties.put (name, null);
            }
        }

        public void applyProperties (CustomEdgePath path)
        {
            int mode = WriterSettings.flowMode;
            boolean flag = WriterSettings.flowFlag;
            // Copies each name and value into the path's user data, then clears the map once the
            // iterator is exhausted, so the collector holds nothing afterwards.
            Iterator it = properties.entrySet ().iterator ();
            while (true)
            {
                Object current = null;
                int state;
                if (it.hasNext ())
                {
                    current = it.next ();
                    state = 0;
                }
                else
                {
                    state = 1;
                }
                while (true)
                {
                    if (state == 0)
                    {
                        Map.Entry entry = (Map.Entry)current;
                        // Keys are cast to String; they come from each property's name attribute.
                        path.putUserData ((String)entry.getKey (), entry.getValue ());
                        boolean done = flag;
                        if (mode == 0)
                        {
                            if (done)
                            {
                                return;
                            }
                            done = flag;
                        }
                        if (done)
                        {
                            state = 1;
                            continue;
                        }
                        break;
                    }
                    // Reached only when no entries remain, so the map is cleared only after every
                    // entry has been copied.
                    current = properties;
                    if (mode == 0)
                    {
                        ((Map)current).clear ();
                        return;
                    }
                    state = 0;
                }
            }
        }
    }

    public static boolean strictMode;
}
