/*
 * Plain edge between two Ruby container nodes. The model creates each edge with the subclass or
 * the including or extending node as source and the ancestor or module as target.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramEdgeBase;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramRelationshipInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyUmlEdge extends DiagramEdgeBase<RContainer> {
  public RubyUmlEdge(DiagramNode<RContainer> from, DiagramNode<RContainer> to, @NotNull DiagramRelationshipInfo relationship) {
    super(from, to, relationship);
  }
}
