// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramLineType;
import java.awt.Color;
import java.awt.Shape;

/** Written from its callers in this project: only the members that they use. */
public class DiagramRelationshipInfoAdapter {
  public Object DELTA;
  public Object NONE;
  public Object DIAMOND;
  public Object STANDARD;
  public Object WHITE_DELTA;
  public Shape getStartArrow() { return null; }
  public DiagramLineType getLineType() { return null; }
  public String getFromLabel() { return null; }
  public String getToLabel() { return null; }
  public Color getLabelColor() { return null; }
  public Color getFromLabelColor() { return null; }
  public Color getToLabelColor() { return null; }
  public Shape getEndArrow() { return null; }
}
