package com.intellij.openapi.graph.builder;

/** Stand-in for the graph builder's edit mode: only what this project calls, see stubs/README.md. */
public class EditMode {
  private boolean myAllowEdgeCreation;

  public void allowEdgeCreation(boolean allow) { myAllowEdgeCreation = allow; }
}
