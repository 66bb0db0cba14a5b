/*
 * Turns a change tracker's relationship into a diagram edge, keeping the relationship so that its
 * change status can later colour the edge.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.ChangeTracker;
import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;
import com.intellij.openapi.vcs.FileStatus;

/** An edge of the change diagram, from a tracker's relationship: its kind and change status. */
public class UmlDiffEdge extends DiagramEdgeBase<UmlDiffElement> {
  private final ChangeTracker.RelationshipInfo myInfo;

  public UmlDiffEdge(UmlDiffNode from, UmlDiffNode to, ChangeTracker.RelationshipInfo info) {
    // The relationship kind is computed inside the super call, since that call must come first; a
    // null info fails here.
    super(from, to, toRelationship(info.type));
    myInfo = info;
  }

  public FileStatus getStatus() {
    return myInfo.status;
  }

  public ChangeTracker.RelationshipInfo getInfo() {
    return myInfo;
  }

  private static DiagramRelationshipInfo toRelationship(ChangeTracker.EdgeType type) {
    // Implements and dependency edges are dashed and all other kinds solid; the edge label is the
    // enum constant's name, for example IMPLEMENTS.
    DiagramLineType line = type == ChangeTracker.EdgeType.IMPLEMENTS || type == ChangeTracker.EdgeType.DEPENDENCY
                           ? DiagramLineType.DASHED : DiagramLineType.SOLID;
    return new DiagramRelationshipInfoAdapter(type.name(), line);
  }
}
