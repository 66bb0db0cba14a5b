/*
 * Picks diagram colors for Java relationships and node backgrounds, and hands every other case to
 * the base color manager.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.openapi.project.Project;

import java.awt.Color;

public class JavaUmlColorManager extends DiagramColorManagerBase {
  @Override
  public Color getEdgeColor(DiagramEdge edge) {
    DiagramRelationshipInfo relationship = edge.getRelationship();
    // Relationships are matched by identity against the shared JavaUmlRelationships constants, not
    // by equals.
    if (relationship == JavaUmlRelationships.INNER_CLASS) {
      return INNER;
    }
    else if (relationship == JavaUmlRelationships.GENERALIZATION) {
      return GENERALIZATION;
    }
    else if (relationship == JavaUmlRelationships.INTERFACE_GENERALIZATION || relationship == JavaUmlRelationships.REALIZATION) {
      return REALIZATION;
    }
    return super.getEdgeColor(edge);
  }

  @Override
  public Color getNodeBackground(final Project project, final Object nodeElement, final boolean selected) {
    Object el = nodeElement;
    if (el instanceof JavaProperty) {
      // A property is colored as its underlying accessor method, so the base class sees a PSI
      // element rather than the wrapper.
      el = ((JavaProperty) el).getPropertyMethod();      
    }
    return super.getNodeBackground(project, el, selected);
  }
}
