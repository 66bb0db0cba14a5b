/*
 * Collects the parts of a layout pipeline and holds small configuration objects for them. A Source
 * is held apart from the ordered stages. The nested classes only store the values set on them.
 */
package layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A pipeline of parts: one Source that feeds it, then the stages in the order they were added
 * (firstPart, secondPart, thirdPart).
 */
public class Solver {
  private Source source;
  private final List parts = new ArrayList();

  public void addPart(Object part) {
    // A later Source replaces an earlier one, and every other object, duplicates included, is
    // appended.
    if (part instanceof Source) source = (Source) part;
    else parts.add(part);
  }

  /**
   * An index past the end gives null; with two stages, thirdPart() is null.
   */
  private Object part(int index) { return index < parts.size() ? parts.get(index) : null; }

  public Object firstPart() { return part(0); }
  public Object secondPart() { return part(1); }
  public Object thirdPart() { return part(2); }

  public static class Source {
  }

  public static class LabelLayout {
    /**
     * Static, so there is one value for every LabelLayout.
     */
    public static int modeFlag;
    private boolean allowOverlap;
    private int spacing;
    private int margin;
    public void setAllowOverlap(boolean allowOverlap) { this.allowOverlap = allowOverlap; }
    public void setSpacing(int spacing) { this.spacing = spacing; }
    public void setMargin(int margin) { this.margin = margin; }
  }

  /** Margin, spacing and scale of a Filter2. */
  public static class FilterSettings {
    private int margin;
    private int spacing;
    /**
     * Scale starts at 1 on both axes, and margin and spacing start at 0.
     */
    private double scaleX = 1, scaleY = 1;
    public void setMargin(int margin) { this.margin = margin; }
    public void setSpacing(int spacing) { this.spacing = spacing; }
    public void setScale(double scaleX, double scaleY) { this.scaleX = scaleX; this.scaleY = scaleY; }
  }

  public static class Filter2 {
    /**
     * Created with the Filter2 and returned by every settings() call, so changes made through it
     * stay with this filter. Resizer keeps its ResizerSettings the same way.
     */
    private final FilterSettings settings = new FilterSettings();
    public FilterSettings settings() { return settings; }
  }

  public static class Damper {
    private double factor;
    public void setFactor(double factor) { this.factor = factor; }
  }

  /** The limit of a Resizer. */
  public static class ResizerSettings {
    private int limit;
    public void setLimit(int limit) { this.limit = limit; }
  }

  public static class Resizer {
    private final ResizerSettings settings = new ResizerSettings();
    public ResizerSettings settings() { return settings; }
  }
}
