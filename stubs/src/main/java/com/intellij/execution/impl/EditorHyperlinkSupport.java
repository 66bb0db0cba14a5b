// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.impl;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.impl.EditorHyperlinkSupport: only what this project calls, see stubs/README.md. */
public class EditorHyperlinkSupport {
  public EditorHyperlinkSupport() {}
  public EditorHyperlinkSupport(Object p0, Project p1) {}
  /**
   * Does nothing in this stub; IntelliJ's version runs the filters over the given lines and adds
   * the links they find.
   */
  public void highlightHyperlinks(Filter p0, Filter p1, int p2, int p3) { }
}
