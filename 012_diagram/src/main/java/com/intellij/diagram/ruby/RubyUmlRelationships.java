/*
 * Defines the Ruby diagram's edge kinds as shared constants built on the framework adapter:
 * inheritance, include, extend and inner class. Every kind uses the theme foreground as its label
 * color. INCLUDE and EXTEND are dashed and keep the default open angle arrow, and EXTEND alone
 * carries the label "extends". The other two replace the arrow with the adapter's own shapes.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;
import com.intellij.ui.JBColor;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import org.jetbrains.annotations.Nullable;

public final class RubyUmlRelationships {

  /**
   * Builds an open chevron with its tip at the origin and its arms 8 units back and 5 to each
   * side, so it is 10 units wide; a new path is built on every call.
   */
  private static Shape getAngleArrow() {
    GeneralPath shape = new GeneralPath();
    shape.moveTo(-8, -5);
    shape.lineTo(0, 0);
    shape.lineTo(-8, 5);
    return shape;
  }

  /**
   * Inheritance shares the REALIZATION name but draws the solid DELTA head instead of the chevron.
   */
  public static final DiagramRelationshipInfo INHERITS = new RubyDiagramRelationship("REALIZATION") {
    @Override
    public Shape getStartArrow() {
      return DELTA;
    }
  };
  public static final DiagramRelationshipInfo INCLUDE = new RubyDiagramRelationship("REALIZATION", DiagramLineType.DASHED);
  public static final DiagramRelationshipInfo EXTEND = new RubyDiagramRelationship("REALIZATION", DiagramLineType.DASHED, "extends");

  public static final DiagramRelationshipInfo INNER_CLASS = new RubyDiagramRelationship("INNER_CLASS") {
    @Override
    public Shape getStartArrow() {
      return INNER_CLASS_ARROW;
    }
  };

  static class RubyDiagramRelationship extends DiagramRelationshipInfoAdapter {

    RubyDiagramRelationship(String name) {
      super(name);
    }

    public RubyDiagramRelationship(String name, @Nullable DiagramLineType lineType, @Nullable String label) {
      super(name, lineType, label);
    }

    RubyDiagramRelationship(String name, DiagramLineType lineType) {
      super(name, lineType);
    }

    public Color getLabelColor() {
      return JBColor.foreground;
    }

    /**
     * This is the default start arrow, kept by every relationship that does not override it.
     */
    public Shape getStartArrow() {
      return RubyUmlRelationships.getAngleArrow();
    }
  }
}
