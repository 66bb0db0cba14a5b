// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyProvider: only what this project calls, see stubs/README.md. */
public interface HierarchyProvider {
  default PsiElement getTarget(DataContext p0) { return null; }
  default void changeView(Object p0) { }
  default Project getData(DataContext p0) { return null; }
  default <R> R getOffset() { return null; }
}
