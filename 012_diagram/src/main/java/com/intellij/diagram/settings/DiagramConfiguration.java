// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.settings;

import com.intellij.diagram.DiagramProvider;

/** Written from its callers in this project: only the members that they use. */
public class DiagramConfiguration {
  public static <R> R getConfiguration() { return null; }
  public boolean isEnabledByDefault(DiagramProvider p0, Object p1) { return false; }
}
