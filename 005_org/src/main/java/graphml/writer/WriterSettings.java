/*
 * Settings read by key through typed getters, with a public attributes map and four static fields.
 * LabelAttributeApplier and PointCollector extend it and inherit all of these.
 */
package graphml.writer;

import app.view.EdgeLabel;
import java.util.Map;

/** Written from its callers in this project: only the members that they use. */
public class WriterSettings {
  public java.util.Map attributes;
  /**
   * The four static fields each hold one value for every WriterSettings instance, subclasses
   * included, so setting one changes it everywhere.
   */
  public static int flowMode;
  public static boolean flowFlag;
  public static int mode;
  public static boolean alternate;
  public void addChild(String p0, WriterSettings p1) { }
  public <R> R getAttribute(String p0) { return null; }
  public <R> R getInt(String p0) { return null; }
  public boolean getBoolean(String p0) { return false; }
  public <R> R getDouble(String p0) { return null; }
  public <R> R getInt(String p0, int p1) { return null; }
  public void reset() { }
  public <R> R get(String p0) { return null; }
  public void setAttribute(String p0, String p1) { }
  public void beginChild(String p0) { }
  public boolean containsKey(String p0) { return false; }
  public void onChildClosed(WriterSettings p0) { }
  public static class LabelAttributeApplier extends WriterSettings {
    public <R> R getValue() { return null; }
    public void clearAttributes() { }
    public void setAttributes(Map p0) { }
    public void applyAttributes(EdgeLabel p0) { }
  }
  public static class PointCollector extends WriterSettings {
    public <R> R getPoints() { return null; }
  }
}
