// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.settings;

/** Written from its callers in this project: only the members that they use. */
public class DiagramLayout {
  public static final DiagramLayout HIERARCHIC_GROUP = null;
  public <R> R getPresentableName() { return null; }
  public static <R> R fromString(String p0) { return null; }
}
