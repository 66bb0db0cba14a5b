/*
 * Relationship used for every edge, drawn with a delta arrow at its start.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.DiagramRelationshipInfoAdapter;

import java.awt.Shape;

public class GemDependencyRelationShip extends DiagramRelationshipInfoAdapter {

  public GemDependencyRelationShip(String name) {
    super(name);
  }

  @Override
  public Shape getStartArrow() {
    return DELTA;
  }

}
