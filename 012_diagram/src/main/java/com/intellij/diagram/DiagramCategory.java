// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

/** Written from its callers in this project: only the members that they use. */
public class DiagramCategory {
  public DiagramCategory() {}
  public DiagramCategory(String p0, Object p1) {}
  public <R> R getName() { return null; }
}
