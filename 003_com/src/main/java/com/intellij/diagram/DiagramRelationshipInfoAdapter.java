/*
 * A relationship description with a name, a line type and an optional label, but no arrow heads,
 * no end labels and no label colors. The from and to label colors both fall back to getLabelColor,
 * so overriding that one method colors all three labels at once.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramLineType;
import java.awt.Color;
import java.awt.Shape;

public class DiagramRelationshipInfoAdapter implements DiagramRelationshipInfo {
  private final String myName;
  private final DiagramLineType myLineType;
  private final String myLabel;

  public DiagramRelationshipInfoAdapter(String name) {
    this(name, DiagramLineType.SOLID);
  }

  public DiagramRelationshipInfoAdapter(String name, DiagramLineType lineType) {
    this(name, lineType, null);
  }

  public DiagramRelationshipInfoAdapter(String name, DiagramLineType lineType, String label) {
    myName = name;
    // A null line type becomes SOLID, so getLineType never returns null.
    myLineType = lineType == null ? DiagramLineType.SOLID : lineType;
    myLabel = label;
  }

  public String getName() { return myName; }
  public String getLabel() { return myLabel; }
  public DiagramLineType getLineType() { return myLineType; }
  public Shape getStartArrow() { return NONE; }
  public Shape getEndArrow() { return NONE; }
  public String getFromLabel() { return null; }
  public String getToLabel() { return null; }
  public Color getLabelColor() { return null; }
  public Color getFromLabelColor() { return getLabelColor(); }
  public Color getToLabelColor() { return getLabelColor(); }

  public String toString() { return myName; }
}
