package com.intellij.diagram;

/**
 * Decides which nodes may start or end a new edge the user draws. By default none may.
 */
public class DiagramEdgeCreationPolicy<T> {
  public boolean acceptSource(DiagramNode<T> source) { return false; }
  public boolean acceptTarget(DiagramNode<T> target) { return false; }
  /**
   * Ignores the source by default, so only acceptTarget decides.
   */
  public boolean acceptTargetWithSource(DiagramNode<T> target, DiagramNode<T> source) { return acceptTarget(target); }
  public String getLineToActionName() { return "Line to"; }
  public String getLineToActionDescription() { return null; }
}
