/*
 * Picks edge colors by relationship. Inheritance uses the generalization color, include and extend
 * share the realization color, and inner classes use the inner color. Relationships are compared
 * by identity with the shared constants, and anything else falls back to the base class.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramRelationshipInfo;

import java.awt.Color;

public class RubyUmlColorManager extends DiagramColorManagerBase {

    @Override
    public Color getEdgeColor(DiagramEdge edge) {
      DiagramRelationshipInfo relationship = edge.getRelationship();
      if (relationship == RubyUmlRelationships.INHERITS) {
        return GENERALIZATION;
      } else if (relationship == RubyUmlRelationships.INCLUDE) {
        return REALIZATION;
      } else if (relationship == RubyUmlRelationships.EXTEND) {
        return REALIZATION;
      } else if (relationship == RubyUmlRelationships.INNER_CLASS) {
        return INNER;
      }
      return super.getEdgeColor(edge);
    }

}
