/*
 * Scope manager for PSI-based diagrams: with no scope set, every element counts as in scope; with
 * a scope set, any non-null element does.
 */
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public class DiagramPsiScopeManager<T extends PsiElement> extends DiagramScopeManager<T> {
  public DiagramPsiScopeManager(Project project) { super(project); }

  public boolean contains(T element) { return getCurrentScope() == null || element != null; }
}
