// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public interface DiagramVfsResolver<T> {
  default String getQualifiedName(T p0) { return null; }
  default T resolveElementByFQN(String p0, Project p1) { return null; }
}
