// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.impl.builder;

import java.util.List;

/** Stand-in for com.intellij.openapi.graph.impl.builder.GraphBuilderImpl: only what this project calls, see stubs/README.md. */
public class GraphBuilderImpl<T0, T1> {
  public <R> R getEventManager() { return null; }
  public <R> R getProject() { return null; }
  public Object getGraphPresentationModel() { return null; }
  public Object getPresentationModel() { return null; }
  public <R> R getEditMode() { return null; }
  public <R> R getGraphDataModel() { return null; }
  public <R> R getGraph() { return null; }
  public void notifyOtherBuilders() { }
  public List<Object> getEdgeObjects() { return null; }
  public void updateGraph() { }
  public <R> R getGraphUpdateModel() { return null; }
  public Object getView() { return null; }
  public void dispose() { }
  public void requestFocus() { }
  public double zoomView(double p0) { return 0; }
}
