// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import layout.Solver;
import org.chromium.sdk.Breakpoint;

/** Written from its callers in this project: only the members that they use. */
public class DiagramEdge<T> {
  public Solver.Source getSource() { return null; }
  public Breakpoint.Target getTarget() { return null; }
  public <R> R getIdentifyingElement() { return null; }
  public <R> R getName() { return null; }
  public <R> R getRelationship() { return null; }
}
