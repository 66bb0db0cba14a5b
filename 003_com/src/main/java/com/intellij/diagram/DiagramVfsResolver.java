/*
 * Maps an element to a qualified name and back again within a project.
 */
package com.intellij.diagram;

import com.intellij.openapi.project.Project;

public interface DiagramVfsResolver<T> {
  String getQualifiedName(T element);
  T resolveElementByFQN(String fqn, Project project);
}
