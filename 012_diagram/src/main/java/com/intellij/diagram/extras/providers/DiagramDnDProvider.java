// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.extras.providers;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface DiagramDnDProvider<T> {
  default boolean isAcceptedForDnD(Object p0, Project p1) { return false; }
  default PsiElement[] wrapToModelObject(Object p0, Project p1) { return null; }
}
