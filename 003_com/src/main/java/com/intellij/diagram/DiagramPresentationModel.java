/*
 * Pairs a diagram's fixed state object with the builder that draws it. The state is set once, in
 * the constructor. The builder is attached later through setGraphBuilder, so getGraphBuilder
 * returns null until that call.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;

/** The view state of one diagram, kept for its builder. */
public class DiagramPresentationModel {
  private DiagramBuilder myBuilder;
  private final DiagramState myPresentation;

  public DiagramPresentationModel(DiagramState presentation) { myPresentation = presentation; }

  public void setGraphBuilder(DiagramBuilder builder) { myBuilder = builder; }
  public DiagramBuilder getGraphBuilder() { return myBuilder; }
  public DiagramState getPresentation() { return myPresentation; }
  public void update() { }
  public void onSelectionChanged(com.intellij.openapi.graph.view.Graph2DSelectionEvent event) { }
}
