/*
 * Names change-diagram elements by their node name, giving null for a null element, and never
 * resolves a name back, so reopening from a saved name yields no element.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.project.Project;

/** A change diagram is not saved: its elements have no name to be found back by. */
public class DiffUmlVfsResolver implements DiagramVfsResolver<UmlDiffElement> {
  public String getQualifiedName(UmlDiffElement element) {
    return element == null ? null : element.getNodeName();
  }

  public UmlDiffElement resolveElementByFQN(String fqn, Project project) {
    return null;
  }
}
