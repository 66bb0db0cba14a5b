/*
 * An edge between two nodes whose relationship is always NO_RELATIONSHIP: a solid line with no
 * arrow heads and no labels.
 */
package com.intellij.diagram;

public class DiagramNoteEdge extends DiagramEdgeBase<DiagramNode> {
  public DiagramNoteEdge(DiagramNode<DiagramNode> note, DiagramNode<DiagramNode> node) {
    super(note, node, DiagramRelationshipInfo.NO_RELATIONSHIP);
  }
}
