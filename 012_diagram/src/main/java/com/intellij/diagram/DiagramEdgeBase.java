// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.diagram.rails.RailsUmlNode;

/** Written from its callers in this project: only the members that they use. */
public class DiagramEdgeBase<T> {
  public RailsUmlNode getSource() { return null; }
  public String getName() { return null; }
  public RailsUmlNode getTarget() { return null; }
}
