// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

/** Written from its callers in this project: only the members that they use. */
public interface DiagramRelationshipManager<T> {
  default DiagramCategory[] getContentCategories() { return null; }
  default DiagramRelationshipInfo getDependencyInfo(T p0, T p1, DiagramCategory p2) { return null; }
}
