// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import java.util.Collection;

/** Written from its callers in this project: only the members that they use. */
public class DiagramDataModel<T> {
  public <R> R getProject() { return null; }
  public <R> R getProvider() { return null; }
  public Collection<DiagramNode<T>> getNodes() { return null; }
  public DiagramNode<T> addElement(T p0) { return null; }
  public boolean isValid() { return false; }
  public void setSourceAnchor(Object p0) { }
  public void setTargetAnchor(Object p0) { }
  public DiagramEdge<T> createEdge(DiagramNode<T> p0, DiagramNode<T> p1) { return null; }
  public void dispose() { }
  public DiagramScopeManager getScopeManager() { return null; }
  public DiagramVisibilityManager getVisibilityManager() { return null; }
  public <R> R getNotes() { return null; }
  public <R> R getEdges() { return null; }
  public <R> R getNodeName(DiagramNode p0) { return null; }
  public <R> R getEdgeName(DiagramEdge p0) { return null; }
  public CreateFileFromTemplateDialog.Builder getBuilder() { return null; }
  public static class UmlDiffEdge {
  }
  public static class UmlDiffNodeWithoutTracker {
  }
}
