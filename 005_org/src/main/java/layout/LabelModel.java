/*
 * Types for placing labels: read-only views of edge and node layouts, a holder for a label's size,
 * and candidate entries that pair a position with the model parameter producing it.
 * CandidateFinder picks among entries, and GraphUtils reads the layouts.
 */
package layout;

import geom.Point;
import geom.Rectangle2;
import geom.Size;

/** A model of the places a label may take, with the layouts it reads them from. */
public interface LabelModel {

  /** An edge's ports, relative to its end nodes' centers, and its bends. */
  public interface EdgeLayout {
    Point getSourcePoint();
    Point getTargetPoint();
    int pointCount();
    Point getPoint(int index);
  }

  /** A node's box: upper-left corner and size. */
  public interface NodeLayout {
    double getX();
    double getY();
    double getWidth();
    double getHeight();
  }

  /** What is known of the label to place. */
  public interface DataHolder {
    Size getSize();
  }

  /** A label given by its bounds. */
  public static class BasicDataHolder implements DataHolder {
    /**
     * Null until setBounds is called, so getSize returns null before then.
     */
    private Rectangle2 bounds;

    public void setBounds(Rectangle2 bounds) { this.bounds = bounds; }

    /**
     * The Rectangle2 itself is returned as the Size, so the label's size is taken from its bounds.
     */
    public Size getSize() { return bounds; }
  }

  /** A place found for a label and the model parameter that stands for it. */
  public static class CandidateEntry {
    /**
     * Both fields are final and set only by the constructor, so an entry never changes after
     * creation.
     */
    private final Point position;
    private final Object parameter;

    public CandidateEntry(Point position, Object parameter) {
      this.position = position;
      this.parameter = parameter;
    }

    public Point getPosition() { return position; }

    public Object getParameter() { return parameter; }
  }

  /** A candidate of a label: its position, size, parameter, owner, and whether it lies on the path. */
  public static class LabelCandidate extends CandidateEntry {
    private final Comparable size;
    private final Object owner;
    private final boolean internal;

    public LabelCandidate(Point position, Comparable size, Object parameter, Object owner) {
      // The four-argument form records the candidate as not internal.
      this(position, size, parameter, owner, false);
    }

    public LabelCandidate(Point position, Comparable size, Object parameter, Object owner, boolean internal) {
      super(position, parameter);
      this.size = size;
      this.owner = owner;
      this.internal = internal;
    }
  }
}
