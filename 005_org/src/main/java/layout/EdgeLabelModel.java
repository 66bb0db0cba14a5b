/*
 * Places a label of a given size along a routed edge. computeLabelPositions walks the polyline
 * from GraphUtils.getPath one segment at a time and spreads evenly spaced stops over each segment
 * with computeSteps. For each side code, computeEdgePoint turns every stop into a label box that
 * touches the segment, and that box is then pushed away by a shift built from computeOffset. Each
 * candidate carries a LabelParams with its segment, stop ratio, shift, side and fraction of the
 * path length, and computeLabelPosition applies the same formula to those values to rebuild the
 * box. createLabelLayout picks the candidate nearest a given rectangle and returns its parameters.
 */
package layout;

import geom.LineSegment;
import geom.Point;
import geom.PointCursor;
import geom.Polyline;
import geom.Rectangle2;
import geom.Size;
import geom.Vec2;
import app.geom.EntryList;

public class EdgeLabelModel implements LabelModel {
    /**
     * Placement record: index is the path segment, offset the 0 to 1 stop ratio along it,
     * offsetVector the shift away from the edge, mode the side code, and distance the fraction of
     * the whole path length.
     */
    public static class LabelParams {

        private int index;
        private double offset;
        private double distance;
        private Vec2 offsetVector;
        private byte mode;
        public static int created = 0;

        public int getIndex() {
            return index;
        }

        public double getOffset() {
            return offset;
        }

        public Vec2 getOffsetX() {
            return offsetVector;
        }

        public byte getMode() {
            return mode;
        }

        public double getDistance() {
            return distance;
        }

        public LabelParams(int index, double offset, Vec2 offsetVector, byte mode, double distance) {
            this.index = index;
            this.offset = offset;
            // A new Vec2 is built from the argument, because computeLabelPositions keeps calling
            // add on the same shift object after it has created candidates from it.
            this.offsetVector = new Vec2(offsetVector);
            this.mode = mode;
            this.distance = distance;
        }
    }

    public static final byte MODE_NONE = 0;
    public static final byte MODE_ONE = 1;
    public static final byte MODE_TWO = 2;
    public static final byte MODE_THREE = 3;
    public static final byte MODE_FOUR = 4;
    public static final byte MODE_OFF = MODE_NONE;
    public static final byte MODE_ON = MODE_ONE;
    /**
     * Length of the first shift away from the edge; computeLabelPositions scales the unit side
     * offset by this value.
     */
    private double offsetX = 1.0D;
    /**
     * Threshold for the length of the shift plus one more side offset; while that length stays
     * below this value, sided models try another pass further out.
     */
    private double offsetY = 1.0D;
    /**
     * Scales the number of stops per segment: count becomes count + (smoothing - 1) * (count - 1),
     * capped at 20.
     */
    private double smoothing = 1.0D;
    /**
     * Passed to GraphUtils.getPath when the edge polyline is built.
     */
    private double spacing = 9.125D;
    /**
     * Model mode: 0 gives one centered placement per stop, 1 gives the two sides 3 and 4;
     * createModelModes rejects any other value.
     */
    private byte mode;
    /**
     * Fallback parameters for model mode 0: first segment, ratio 0, zero shift, side 0.
     */
    private static final LabelParams defaultParams = new LabelParams(0, 0.0D, new Vec2(0.0D, 0.0D), (byte) 0, 0.0D);
    /**
     * Fallback for model mode 1; side 2 counts as both above and below in isAboveEdge and
     * isBelowEdge.
     */
    private static final LabelParams alternateParams = new LabelParams(0, 0.0D, new Vec2(0.0D, 0.0D), (byte) 2, 0.0D);
    public static int count = 0;

    /**
     * The mode is not checked here; an unknown value only fails later, in createModelModes, when
     * candidates are built.
     */
    public EdgeLabelModel(byte mode) {
        this.mode = mode;
    }

    public void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public void setSmoothing(double value) {
        smoothing = value;
    }

    public void setSpacing(double value) {
        spacing = value;
    }

    public Object getParameters() {
        if (mode == 1)
            return alternateParams;
        else
            return defaultParams;
    }

    /**
     * Rebuilds a label's top-left corner from a LabelParams. It takes the segment at the stored
     * index, places the box at the stored ratio and side with computeEdgePoint, moves it by the
     * stored shift and adds the segment start, because computeEdgePoint works relative to that
     * start. A null parameter object falls back to getParameters.
     */
    public Point computeLabelPosition(Size size, EdgeLayout edgeLayout, NodeLayout sourceLayout, NodeLayout targetLayout, Object obj) {
        boolean flag = Graph.bypassChecks;
        LabelParams labelParams;
        if (!flag) {
            if (obj != null) {
                labelParams = (LabelParams) obj;
            } else {
                obj = getParameters();
                labelParams = (LabelParams) obj;
            }
        } else {
            labelParams = (LabelParams) obj;
        }
        int index = labelParams.getIndex();
        byte position = labelParams.getMode();
        double ratio = labelParams.getOffset();
        Vec2 offsetVector = labelParams.getOffsetX();
        LineSegment segment = GraphUtils.getPath(edgeLayout, sourceLayout, targetLayout, spacing).getSegment(index);
        // No segment at that index: the box goes at the source node's x and y.
        if (!flag && segment == null)
            return new Point(sourceLayout.getX(), sourceLayout.getY());
        Point point = segment.getStart();
        Point point1 = segment.getEnd();
        double startX = segment.length();
        double endX = 0.0D;
        if (!flag) {
            // A segment of nonzero length is used directly.
            if (startX != 0.0D) {
                point1 = computeEdgePoint(ratio, point, point1, size, position);
                return Point.add(Vec2.moveBy(point1, offsetVector), point);
            }
            // zero-length segment: take the direction between the node centers
            startX = sourceLayout.getX() + sourceLayout.getWidth() * 0.5D + edgeLayout.getSourcePoint().x;
            endX = targetLayout.getX() + targetLayout.getWidth() * 0.5D + edgeLayout.getTargetPoint().x;
        }
        // dx and dy run from the target end to the source end, where each end is a node center
        // plus getSourcePoint or getTargetPoint. For example, a source end at x 10 and a target
        // end at x 40 give dx = -30.
        double dx = startX - endX;
        double dy = sourceLayout.getY() + sourceLayout.getHeight() * 0.5D + edgeLayout.getSourcePoint().y - (targetLayout.getY() + targetLayout.getHeight() * 0.5D + edgeLayout.getTargetPoint().y);
        double squareX = dx;
        double squareY = 0.0D;
        if (!flag) {
            // Both ends coincide, so there is no direction; the end point is taken as point.x
            // times 1e-06, with the start's y.
            if (dx == 0.0D && dy == 0.0D) {
                point1 = new Point(point.x * 1e-06, point.y);
                if (!Graph.stopEarly) {
                    point1 = computeEdgePoint(ratio, point, point1, size, position);
                    return Point.add(Vec2.moveBy(point1, offsetVector), point);
                }
            }
            squareX = dx * dx;
            squareY = dy * dy;
        }
        double length = Math.sqrt(squareX + squareY);
        // A segment 1e-06 long from the start along (dx, dy); for example, dx = -30 and dy = 40
        // give length 50 and an end at start + (-6e-07, 8e-07). Any box inset of 1 + half its size
        // exceeds this length, so computeEdgePoint centers the box at the midpoint, that is, on
        // the start apart from its side shift.
        point1 = new Point(point.x + 1e-06 * dx / length, point.y + 1e-06 * dy / length);
        point1 = computeEdgePoint(ratio, point, point1, size, position);
        return Point.add(Vec2.moveBy(point1, offsetVector), point);
    }

    /**
     * Builds every candidate box for a label of dataholder's size. With Graph.bypassChecks and
     * Graph.stopEarly off, each segment (previous, current) gets its stops from computeSteps. Each
     * side code from createModelModes gets an offset from computeOffset, and the unit vector of
     * that offset scaled by offsetX is the first shift. One candidate is added per stop, and a
     * side may repeat further out.
     */
    public EntryList computeLabelPositions(DataHolder dataholder, EdgeLayout edgeLayout, NodeLayout sourceLayout, NodeLayout targetLayout) {
        boolean flag = Graph.bypassChecks;
        int stop = Graph.stopEarly ? 1 : 0;
        byte modes[] = createModelModes(mode);
        Size size = dataholder.getSize();
        double width = size.getWidth();
        double height = size.getHeight();
        EntryList candidates = new EntryList();
        Polyline path = GraphUtils.getPath(edgeLayout, sourceLayout, targetLayout, spacing);
        PointCursor cursor = path.points();
        int ratioCount = cursor.ok() ? 1 : 0;
        if (!flag) {
            // A path without points gives an empty result.
            if (ratioCount == 0) {
                Point point = new Point(sourceLayout.getX(), sourceLayout.getY());
                new LabelCandidate(point, size, dataholder, null);
                return candidates;
            }
            // One slot per segment, since a path of n points has n - 1 segments.
            ratioCount = path.pointCount() - 1;
        }
        double segmentRatios[] = new double[ratioCount];
        double segmentStarts[] = new double[path.pointCount() - 1];
        // Fills segmentRatios with each segment's share of totalLength and segmentStarts with the
        // length that comes before it.
        double totalLength = computePathLength(path, segmentRatios, segmentStarts);
        Point current = cursor.current();
        cursor.next();
        int segment = 0;
        // for each segment and each placement mode, candidates at every step,
        // moved further away while the offset stays below offsetY
        segmentLoop: while (true) {
            int more = cursor.ok() ? 1 : 0;
            pointLoop: while (more != 0) {
                Point previous = current;
                current = cursor.current();
                double dx = current.getX() - previous.getX();
                double dy = current.getY() - previous.getY();
                // Stops depend on the segment's extent compared with the label size, so longer
                // segments get more candidates.
                double steps[] = computeSteps(dx, dy, width, height);
                int modeIndex = 0;
                modeLoop: while (true) {
                    int check = modeIndex;
                    do {
                        modesDone: {
                            if (check < modes.length) {
                                boolean centered = false;
                                more = modes[modeIndex];
                                if (stop == 0) {
                                    if (more == 0) {
                                        // Side 0 marks the candidate as centered on the edge.
                                        centered = true;
                                    }
                                    Vec2 offset = computeOffset(dx, dy, width, height, modes[modeIndex]);
                                    Vec2 shift = Vec2.normalized(offset);
                                    // Initial shift: the unit direction of the side offset times
                                    // offsetX; for example, offset (0, -5) with offsetX 1 gives
                                    // (0, -1).
                                    shift.scale(offsetX);
                                    int attempt = 0;
                                    attemptLoop: while (true) {
                                        // attempt counts the passes over the stops for this side;
                                        // the test after the stops allows at most five.
                                        attempt++;
                                        int stepIndex = 0;
                                        while (true) {
                                            int value = stepIndex;
                                            stepLoop: while (true) {
                                                int cmp = 0;
                                                Vec2 first = null;
                                                Vec2 second = null;
                                                int phase;
                                                phaseBlock: {
                                                    if (value < steps.length) {
                                                        double ratio = steps[stepIndex];
                                                        Point position = Point.add(Vec2.moveBy(computeEdgePoint(ratio, previous, current, size, modes[modeIndex]), shift), previous);
                                                        // Position along the whole path as a fraction. For
                                                        // example, a segment starting at 5 of a total of 11
                                                        // and taking 6/11 gives, at ratio 0.5, 5/11 + 0.5 *
                                                        // 6/11 = 8/11.
                                                        double distance = segmentStarts[segment] / totalLength + ratio * segmentRatios[segment];
                                                        LabelParams labelParams = new LabelParams(segment, ratio, shift, modes[modeIndex], distance);
                                                        candidates.add(new LabelCandidate(position, size, labelParams, dataholder, centered));
                                                        stepIndex++;
                                                        cmp = stop;
                                                        if (flag) {
                                                            phase = 2;
                                                            break phaseBlock;
                                                        }
                                                        if (cmp != 0) {
                                                            phase = 0;
                                                            break phaseBlock;
                                                        }
                                                        if (stop == 0) {
                                                            // This unlabeled break leaves only stepLoop, so the
                                                            // next stop is taken with the updated stepIndex.
                                                            break;
                                                        }
                                                    }
                                                    first = shift;
                                                    second = offset;
                                                    if (!flag) {
                                                        // All stops are done: the shift grows by one more
                                                        // side offset, ready for a possible next pass.
                                                        first.add(second);
                                                        phase = 0;
                                                    } else {
                                                        phase = 1;
                                                    }
                                                }
                                                phaseLoop: while (true) {
                                                    switch (phase) {
                                                        case 0:
                                                            first = shift;
                                                            second = offset;
                                                            phase = 1;
                                                            continue;
                                                        case 1:
                                                            {
                                                                double length = Vec2.sum(first, second).length();
                                                                double threshold = offsetY;
                                                                // Compares the length of shift plus offset, one step
                                                                // beyond the new shift, with offsetY. For example,
                                                                // first shift (0, -1), offset (0, -5) and offsetY 1:
                                                                // after add the shift is (0, -6), the tested length
                                                                // 11 is not below 1, so this side ends after one
                                                                // pass.
                                                                cmp = length < threshold ? -1 : length == threshold ? 0 : 1;
                                                                phase = 2;
                                                                continue;
                                                            }
                                                        default:
                                                            {
                                                                int branch;
                                                                if (cmp < 0) {
                                                                    value = mode;
                                                                    if (flag) {
                                                                        branch = 1;
                                                                    } else {
                                                                        // Another pass happens only for sided models (mode
                                                                        // field nonzero) and while attempt is below 5;
                                                                        // otherwise the next side code follows.
                                                                        if (value != 0 && attempt < 5) {
                                                                            continue attemptLoop;
                                                                        }
                                                                        modeIndex++;
                                                                        value = stop;
                                                                        branch = 0;
                                                                    }
                                                                } else {
                                                                    modeIndex++;
                                                                    value = stop;
                                                                    branch = 0;
                                                                }
                                                                while (true) {
                                                                    if (branch == 0) {
                                                                        if (!flag) {
                                                                            branch = 1;
                                                                            continue;
                                                                        }
                                                                        continue stepLoop;
                                                                    }
                                                                    if (value != 0) {
                                                                        phase = 0;
                                                                        continue phaseLoop;
                                                                    }
                                                                    value = stop;
                                                                    if (!flag) {
                                                                        if (value != 0) {
                                                                            break modesDone;
                                                                        }
                                                                        // Next side code on the same segment; once every
                                                                        // side is done, control falls through to advance the
                                                                        // cursor.
                                                                        continue modeLoop;
                                                                    }
                                                                    branch = 0;
                                                                }
                                                            }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                continue pointLoop;
                            }
                        }
                        // Moves to the next polyline point; segment indexes segmentRatios and
                        // segmentStarts in step with the cursor.
                        cursor.next();
                        segment++;
                        check = stop;
                    } while (flag);
                    if (check != 0) {
                        return candidates;
                    }
                    continue segmentLoop;
                }
            }
            // The cursor is exhausted, so every segment has been handled.
            return candidates;
        }
    }

    /**
     * Finds the parameters that best reproduce the given label rectangle. Candidates are built for
     * its size, and the one nearest rectangle2.getPoint() supplies its parameter; getParameters is
     * the fallback when there are no candidates or none is found.
     */
    public Object createLabelLayout(Rectangle2 rectangle2, EdgeLayout edgeLayout, NodeLayout sourceLayout, NodeLayout targetLayout) {
        boolean flag = Graph.bypassChecks;
        BasicDataHolder holder = new BasicDataHolder();
        holder.setBounds(rectangle2);
        EntryList candidates = computeLabelPositions(holder, edgeLayout, sourceLayout, targetLayout);
        if (!flag && candidates.isEmpty())
            return getParameters();
        CandidateEntry nearest = CandidateFinder.findNearest(candidates, rectangle2.getPoint());
        Object result = nearest;
        if (!flag)
            result = nearest != null ? nearest.getParameter() : getParameters();
        return result;
    }

    /**
     * Vector from the edge to the label center for a side code. It is vertical when the segment is
     * flatter than the label's diagonal (|dy|/|dx| < height/width) and horizontal otherwise. For
     * example, dx 10, dy 0, box 20 by 10 and side 3: 0 < 5, the distance is 5, dx > 0 makes the
     * side above, giving (0, -5). For dx 0 and dy 10 the slope is infinite, the distance is 10,
     * and side 4 gives (-10, 0).
     */
    public Vec2 computeOffset(double dx, double dy, double width, double height, byte position)
    {
        boolean flag = Graph.bypassChecks;
        if (position == 0)
            return new Vec2(0.0D, 0.0D);
        double absX = Math.abs(dx);
        double absY = Math.abs(dy);
        double slope = dy / dx;
        double ratio = slope;
        if (!flag)
        {
            // dx and dy both zero give NaN, so the slope is then taken as 1.
            if (Double.isNaN(ratio))
                slope = 1.0D;
            // Clamping to 0.01 keeps the division by width defined.
            width = Math.max(0.01D, width);
            height = Math.max(0.01D, height);
            ratio = height / width;
        }
        double halfWidth = width * 0.5D;
        double halfHeight = height * 0.5D;
        double first = absY;
        double second = absX * ratio;
        if (!flag)
        {
            if (first < second)
            {
                // Half the height plus the line's rise over half the label width, so that the box
                // corner clears the sloped segment.
                double distance = halfHeight + Math.abs(halfWidth * slope);
                if (isAboveEdge(position, dx, dy))
                {
                    return new Vec2(0.0D, -distance);
                } else
                {
                    return new Vec2(0.0D, distance);
                }
            }
            first = halfWidth;
            // Mirror case: half the width plus the line's run over half the label height.
            second = Math.abs(halfHeight / slope);
        }
        double distance = first + second;
        if (isBelowEdge(position, dx, dy))
        {
            return new Vec2(-distance, 0.0D);
        } else
        {
            return new Vec2(distance, 0.0D);
        }
    }

    /**
     * Model mode 0 yields the single side {0}, mode 1 yields sides {3, 4}, and any other mode
     * throws IllegalArgumentException.
     */
    private static byte[] createModelModes(byte modelMode) {
        boolean flag = Graph.bypassChecks;
        byte length = modelMode;
        if (!flag) {
            if (modelMode == 0)
                return (new byte[] {
                    0
                });
            if (modelMode != 1)
                throw new IllegalArgumentException((new StringBuffer()).append("Unknown model mode ").append(modelMode).toString());
            length = 2;
        }
        byte positions[] = new byte[length];
        positions[0] = 3;
        positions[1] = 4;
        return positions;
    }

    /**
     * Relative positions from 0 to 1 at which candidates are placed along a segment.
     */
    private double[] computeSteps(double dx, double dy, double width, double height) {
        // Counts how many label widths fit along the segment (label heights for steep segments),
        // with a minimum of 2, then applies smoothing and the cap. For example, dx 100, dy 0 and
        // width 20 give 5 stops {0, 0.25, 0.5, 0.75, 1}, while smoothing 2 gives 9 stops 0.125
        // apart.
        boolean flag = Graph.bypassChecks;
        boolean stop = Graph.stopEarly;
        double absX = Math.abs(dx);
        double absY = Math.abs(dy);
        double minWidth = Math.max(0.01D, width);
        double limit = absX * height / minWidth;
        int count;
        if (!flag)
        {
            if (absY < limit)
            {
                count = Math.max(2, (int)Math.floor(absX / minWidth));
                if (stop)
                    count = Math.max(2, (int)Math.floor(absY / height));
            } else
            {
                count = Math.max(2, (int)Math.floor(absY / height));
            }
        } else
        {
            count = absY < limit ? -1 : absY == limit ? 0 : 1;
        }
        // Smoothing 1 leaves count unchanged, and the cap keeps at most 20 stops per segment and
        // side.
        count = Math.min((int)(count + (smoothing - 1.0D) * (count - 1)), 20);
        double step = 1.0D / (double)(count - 1);
        double steps[] = new double[count];
        // Fills the inner stops from the back; index 0 keeps the array default 0.0, and the last
        // slot is set to 1 after the loop.
        int index = count - 2;
        while (true)
        {
            if (index > 0)
            {
                if (flag)
                    return steps;
                steps[index] = step * (double)index;
                index--;
                if (stop)
                    return steps;
                continue;
            }
            steps[count - 1] = 1.0D;
            if (!flag)
                return steps;
            index--;
            if (stop)
                return steps;
        }
    }

    /**
     * Top-left corner, relative to start, of a label box whose center slides along the segment's
     * line at the given ratio, kept 1 + half the box size inside each end. A side code moves that
     * line up or down for flat segments, or left or right for steep ones, by the same clearances
     * as computeOffset. For example, dx 100, dy 0, a box 20 by 10, ratio 0.5 and side 0 give x1
     * 11, x2 89, center 50 and result (40, -5).
     */
    private Point computeEdgePoint(double ratio, Point start, Point end, Size size, byte position)
    {
        boolean flag = Graph.bypassChecks;
        boolean stop = Graph.stopEarly;
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        // Clamped so that a vertical segment still gives a positive |dx| for the flat-or-steep
        // test.
        double absX = Math.max(1E-007D, Math.abs(dx));
        double absY = Math.abs(dy);
        double slope = dy / dx;
        double width = slope;
        if (!flag)
        {
            if (Double.isNaN(width))
                slope = 1.0D;
            width = Math.max(0.01D, size.getWidth());
        }
        double height = Math.max(0.01D, size.getHeight());
        double aspect = height / width;
        double halfWidth = width * 0.5D;
        double halfHeight = height * 0.5D;
        double first = absY;
        double second = absX * aspect;
        double x1 = 0.0D;
        double x2 = 0.0D;
        double y1 = 0.0D;
        double y2 = 0.0D;
        double stepX = 0.0D;
        boolean done = false;
        // mostly horizontal segment: the label box touches it with its left or right side
        if (!flag && first < second)
        {
            // x1 and x2 are the x of the first and last center, each 1 + half the width in from an
            // end; y1 and y2 follow the line.
            if (dx > 0.0D && !stop)
                x1 = 1.0D + halfWidth;
            else
                x1 = -(1.0D + halfWidth);
            x2 = dx - x1;
            y1 = slope * x1;
            y2 = dy - y1;
            if (position == 0)
            {
                stepX = x2 - x1;
                done = true;
            } else
            {
                // Same clearance as in computeOffset: half the height plus the line's rise over
                // half the box width.
                double shift = halfHeight + Math.abs(halfWidth * slope);
                if (isAboveEdge(position, dx, dy))
                {
                    y1 -= shift;
                    y2 -= shift;
                    if (!stop)
                    {
                        stepX = x2 - x1;
                        done = true;
                    }
                }
                if (!done)
                {
                    y1 += shift;
                    y2 += shift;
                    if (!stop)
                    {
                        stepX = x2 - x1;
                        done = true;
                    }
                }
            }
        }
        // mostly vertical segment: the label box touches it with its top or bottom side
        if (!done)
        {
            if (!flag)
            {
                first = 1.0D;
                second = slope;
            }
            // stepX briefly holds the inverse slope, which is used for the sideways clearance
            // before it becomes x2 - x1.
            stepX = first / second;
            if (flag)
                y1 = -(dy + 0.0D);
            else if (dy > 0.0D && !stop)
                y1 = 1.0D + halfHeight;
            else
                y1 = -(1.0D + halfHeight);
            y2 = dy - y1;
            // x follows from y on the line; for a vertical segment the slope is infinite and x1 is
            // 0.
            x1 = y1 / slope;
            x2 = dx - x1;
            if (!flag)
            {
                if (position != 0)
                {
                    double shift = halfWidth + Math.abs(halfHeight * stepX);
                    if (isBelowEdge(position, dx, dy))
                    {
                        x1 -= shift;
                        x2 -= shift;
                        if (stop)
                        {
                            x1 += shift;
                            x2 += shift;
                        }
                    } else
                    {
                        x1 += shift;
                        x2 += shift;
                    }
                }
                stepX = x2 - x1;
            }
        }
        double stepY = y2 - y1;
        // If the segment is shorter than the two insets, the run from x1 to x2 or from y1 to y2
        // points against the segment, and the box is centered at the midpoint instead. For
        // example, dx 10 with width 20 gives x1 11, x2 -1 and stepX -12, so the center x becomes
        // 5.
        boolean inside = !(stepX * dx < 0.0D);
        if (!flag && inside)
            inside = !(stepY * dy < 0.0D);
        if (inside)
            return new Point(x1 + stepX * ratio - halfWidth, y1 + stepY * ratio - halfHeight);
        else
            return new Point((x1 + x2) * 0.5D - halfWidth, (y1 + y2) * 0.5D - halfHeight);
    }

    /**
     * Side 2 is above and side 1 is not. Side 3 is above for dx > 0 and side 4 for dx < 0; neither
     * is above when dx is 0.
     */
    private static boolean isAboveEdge(byte position, double dx, double dy)
    {
        boolean flag = Graph.bypassChecks;
        if (flag)
        {
            if (position == 2)
                return false;
            int sign = dx > 0.0D ? 1 : dx == 0.0D ? 0 : -1;
            return (sign & 1) != 0;
        }
        if (position == 2)
            return true;
        if (position == 1)
            return false;
        if (dx > 0.0D)
            return position == 3;
        if (dx < 0.0D)
            return position == 4;
        return false;
    }

    /**
     * Selects the negative-x side in computeOffset and computeEdgePoint: side 2 yes, side 1 no,
     * side 4 when dy > 0, side 3 when dy < 0, none when dy is 0.
     */
    private static boolean isBelowEdge(byte position, double dx, double dy)
    {
        boolean flag = Graph.bypassChecks;
        if (flag)
        {
            if (position == 2)
                return false;
            int sign = dy > 0.0D ? 1 : dy == 0.0D ? 0 : -1;
            return (sign & 1) != 0;
        }
        if (position == 2)
            return true;
        if (position == 1)
            return false;
        if (dy > 0.0D)
            return position == 4;
        if (dy < 0.0D)
            return position == 3;
        return false;
    }

    /**
     * Sums the segment lengths of the path and fills in, per segment, its share of
     * the total length and the length before it.
     */
    private double computePathLength(Polyline path, double ratios[], double starts[])
    {
        // Works in two passes over the points. The first pass sums all segment lengths into total;
        // then the cursor restarts, and the second pass records for each segment the running
        // length before it in starts and length / total in ratios, returning total. For example,
        // points (0,0), (3,4), (3,10) give total 11, starts {0, 5} and ratios {5/11, 6/11}. No
        // points gives 0, and if every segment has length 0, each ratio is 0/0.
        boolean flag = Graph.bypassChecks;
        int stop = Graph.stopEarly ? 1 : 0;
        Point previous = null;
        PointCursor cursor = path.points();
        if (!cursor.ok())
        {
            return 0.0D;
        }
        double total = 0.0D;
        Point current = cursor.current();
        cursor.next();
        while (true)
        {
            double dx = 0.0D;
            int restart;
            if (cursor.ok())
            {
                previous = current;
                current = cursor.current();
                dx = previous.getX() - current.getX();
                restart = 0;
            } else
            {
                restart = 1;
            }
            while (true)
            {
                double running;
                int start;
                if (restart != 0)
                {
                    // The first pass is finished: restart from the first point with a running
                    // length of 0.
                    cursor = path.points();
                    current = cursor.current();
                    cursor.next();
                    dx = 0.0D;
                    if (flag)
                    {
                        restart = 0;
                        continue;
                    }
                    running = dx;
                    start = 0;
                } else
                {
                    running = dx;
                    double dy = previous.getY() - current.getY();
                    total += Math.sqrt(running * running + dy * dy);
                    cursor.next();
                    start = stop;
                    if (!flag)
                    {
                        if (start == 0)
                        {
                            if (stop != 0)
                            {
                                restart = 1;
                                continue;
                            }
                            break;
                        }
                        start = 0;
                    }
                }
                int index = start;
                while (true)
                {
                    int done;
                    if (cursor.ok())
                    {
                        previous = current;
                        current = cursor.current();
                        done = 0;
                    } else
                    {
                        done = 1;
                    }
                    while (true)
                    {
                        double result;
                        if (done == 0)
                        {
                            double segmentX = previous.getX() - current.getX();
                            double segmentY = previous.getY() - current.getY();
                            double length = Math.sqrt(segmentX * segmentX + segmentY * segmentY);
                            starts[index] = running;
                            ratios[index] = length / total;
                            if (!flag)
                            {
                                result = running + length;
                                if (stop != 0)
                                {
                                    return result;
                                }
                                running = result;
                                index++;
                                cursor.next();
                            }
                            if (stop != 0)
                            {
                                done = 1;
                                continue;
                            }
                            break;
                        }
                        if (!flag)
                        {
                            result = total;
                            return result;
                        }
                        done = 0;
                    }
                }
            }
        }
    }
}
