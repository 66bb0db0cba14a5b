/*
 * A diagram edge between two database nodes that adds a name to the endpoints and relationship
 * held by the base edge.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.persistence.database.psi.DbElement;

import org.jetbrains.annotations.NotNull;

public class DbEdge extends DiagramEdgeBase<DbElement> {
  private final String myName;

  /**
   * The relationship must not be null, and the name is stored as given.
   */
  public DbEdge(DiagramNode<DbElement> from, DiagramNode<DbElement> to, String name, @NotNull DiagramRelationshipInfo relationship) {
    super(from, to, relationship);
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
