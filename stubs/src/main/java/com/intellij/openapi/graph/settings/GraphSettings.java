package com.intellij.openapi.graph.settings;

import com.intellij.openapi.graph.layout.Layouter;

/** Stand-in for com.intellij.openapi.graph.settings.GraphSettings: only what this project calls, see stubs/README.md. */
public class GraphSettings {
  private Layouter myCurrentLayouter;
  private boolean myFitContentAfterLayout;

  /**
   * Always null here; the platform gives the current layouter.
   */
  public Layouter getCurrentLayouter() { return myCurrentLayouter; }
  public boolean isFitContentAfterLayout() { return myFitContentAfterLayout; }
  public void setFitContentAfterLayout(boolean fit) { myFitContentAfterLayout = fit; }
}
