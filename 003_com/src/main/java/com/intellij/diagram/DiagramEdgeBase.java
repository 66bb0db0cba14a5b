package com.intellij.diagram;

import com.intellij.openapi.util.UserDataHolderBase;

/**
 * Edge with fixed ends and relationship, and with anchors that can be set later.
 */
public abstract class DiagramEdgeBase<T> extends UserDataHolderBase implements DiagramEdge<T> {
  private final DiagramNode<T> mySource;
  private final DiagramNode<T> myTarget;
  private final DiagramRelationshipInfo myRelationship;
  private Object mySourceAnchor;
  private Object myTargetAnchor;

  protected DiagramEdgeBase(DiagramNode<T> source, DiagramNode<T> target, DiagramRelationshipInfo relationship) {
    mySource = source;
    myTarget = target;
    myRelationship = relationship;
  }

  public DiagramNode<T> getSource() { return mySource; }
  public DiagramNode<T> getTarget() { return myTarget; }
  public DiagramRelationshipInfo getRelationship() { return myRelationship; }
  /**
   * The label comes from the relationship, and is null when there is none.
   */
  public String getName() { return myRelationship == null ? null : myRelationship.getLabel(); }
  /**
   * An edge is identified by its source node's element, or by null when it has no source.
   */
  public T getIdentifyingElement() { return mySource == null ? null : mySource.getIdentifyingElement(); }
  public Object getSourceAnchor() { return mySourceAnchor; }
  public Object getTargetAnchor() { return myTargetAnchor; }
  /**
   * Both anchors stay null until they are set.
   */
  public void setSourceAnchor(Object anchor) { mySourceAnchor = anchor; }
  public void setTargetAnchor(Object anchor) { myTargetAnchor = anchor; }
}
