// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.settings;

/** Written from its callers in this project: only the members that they use. */
public class DiagramConfigElement {
  public DiagramConfigElement() {}
  public DiagramConfigElement(String p0, boolean p1) {}
}
