// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import javax.swing.Icon;

/** Written from its callers in this project: only the members that they use. */
public class NodeLabel {
  /**
   * paint ignores the graphics context, so a label draws nothing.
   */
  public void paint(Graphics2D p0) { }
  /**
   * A label is never visible and reports zero for its model, position, height and width.
   */
  public boolean isVisible() { return false; }
  public int getModel() { return 0; }
  public int getPosition() { return 0; }
  public int getHeight() { return 0; }
  public int getWidth() { return 0; }
  /**
   * The setters store nothing, so a later getter still returns its fixed null, zero or false.
   */
  public void setPosition(byte p0) { }
  public void setDistance(double p0) { }
  public void setOwner(GraphBase p0) { }
  /**
   * Generic getters return null cast to whatever type the call site expects. Assigning one to a
   * primitive unboxes the null and throws NullPointerException.
   */
  public <R> R getIcon() { return null; }
  public void setIcon(Icon p0) { }
  /**
   * contains is always false, so no point ever hits a label.
   */
  public boolean contains(double p0, double p1) { return false; }
  public void setFontSize(int p0) { }
  public void setBackgroundColor(Color p0) { }
  public void setTextColor(Color p0) { }
  public void setAlignment(byte p0) { }
  public void setModel(byte p0) { }
  /**
   * Like getIcon, every getter from here on returns null whatever type it is assigned to.
   */
  public <R> R getAlignment() { return null; }
  public <R> R getAutoSizePolicy() { return null; }
  public <R> R getFont() { return null; }
  public <R> R getText() { return null; }
  public <R> R getTextColor() { return null; }
  public <R> R getRotationAngle() { return null; }
  public <R> R getDistance() { return null; }
  public <R> R getIconTextGap() { return null; }
  public <R> R getLineColor() { return null; }
  public <R> R getHorizontalTextPosition() { return null; }
  public <R> R getBackgroundColor() { return null; }
  public <R> R getVerticalTextPosition() { return null; }
  public <R> R getInsets() { return null; }
  public <R> R getModelParameter() { return null; }
  public <R> R getUserData() { return null; }
  public <R> R getTooltip() { return null; }
  public <R> R getLabelModel() { return null; }
  public <R> R getOffsetX() { return null; }
  public <R> R getOffsetY() { return null; }
  public <R> R getAspectRatio() { return null; }
  public <R> R getBorderColor() { return null; }
  public <R> R getContentInsets() { return null; }
  public <R> R getBorderInsets() { return null; }
  public <R> R getConfiguration() { return null; }
  public <R> R getIconPlacement() { return null; }
}
