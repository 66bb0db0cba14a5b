package com.intellij.diagram;

import com.intellij.openapi.util.UserDataHolder;

/**
 * An edge of a diagram, with its end nodes, relationship, label and anchor objects.
 */
public interface DiagramEdge<T> extends UserDataHolder {
  DiagramNode<T> getSource();
  DiagramNode<T> getTarget();
  DiagramRelationshipInfo getRelationship();
  String getName();
  T getIdentifyingElement();
  Object getSourceAnchor();
  Object getTargetAnchor();
}
