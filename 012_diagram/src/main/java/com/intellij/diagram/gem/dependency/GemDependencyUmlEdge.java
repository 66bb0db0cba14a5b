/*
 * Edge from a source node to a target node, passing the relationship straight to DiagramEdgeBase.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;

import org.jetbrains.plugins.ruby.gem.GemInfo;

public class GemDependencyUmlEdge extends DiagramEdgeBase<GemInfo> {

  public GemDependencyUmlEdge(final DiagramNode<GemInfo> source, final DiagramNode<GemInfo> target, GemDependencyRelationShip relationship) {
    super(source, target, relationship);
  }

}
