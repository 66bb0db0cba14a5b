/*
 * Decides whether a dropped object is accepted and turns it into model elements of type T.
 */
package com.intellij.diagram.extras.providers;

import com.intellij.openapi.project.Project;

public interface DiagramDnDProvider<T> {
  boolean isAcceptedForDnD(Object o, Project project);
  T[] wrapToModelObject(Object o, Project project);
}
