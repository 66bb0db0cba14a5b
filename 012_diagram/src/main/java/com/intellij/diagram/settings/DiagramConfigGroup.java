// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.settings;

/** Written from its callers in this project: only the members that they use. */
public class DiagramConfigGroup {
  public DiagramConfigGroup() {}
  public DiagramConfigGroup(String p0) {}
  public <R> R addElement(DiagramConfigElement p0) { return null; }
}
