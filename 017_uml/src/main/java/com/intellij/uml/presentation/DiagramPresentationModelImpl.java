/*
 * Holds the graph and the project that one diagram is drawn in, and seeds the base presentation
 * model with a fresh DiagramState built from the diagram's provider. Both fields are set once in
 * the constructor and are only read afterwards.
 */
package com.intellij.uml.presentation;

import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;

/** The presentation model of one diagram: its graph and the view state of its provider. */
public class DiagramPresentationModelImpl extends DiagramPresentationModel {
  private final Graph2D myGraph;
  private final Project myProject;

  public DiagramPresentationModelImpl(Graph2D graph, Project project, DiagramProvider provider) {
    super(new DiagramState(provider));
    myGraph = graph;
    myProject = project;
  }

  public Graph2D getGraph() {
    return myGraph;
  }

  public Project getProject() {
    return myProject;
  }
}
