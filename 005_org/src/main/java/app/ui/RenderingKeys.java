/*
 * Declares one hint key whose isCompatibleValue accepts only null or a Double, so RenderingHints
 * refuses a Float or Integer.
 */
package app.ui;

import java.awt.RenderingHints;

/** Rendering hints of the graph view. */
public class RenderingKeys {
  /** The scale below which previews are painted sloppily (a Double). */
  public static final RenderingHints.Key DETAIL_THRESHOLD = new RenderingHints.Key(0) {
    public boolean isCompatibleValue(Object value) {
      return value == null || value instanceof Double;
    }
  };
}
