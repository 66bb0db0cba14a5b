/*
 * Holds a project and a current named scope, which starts as null and can be replaced at any time.
 * Subclasses decide, through contains, whether an element falls within the scope.
 */
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.scope.packageSet.NamedScope;

public abstract class DiagramScopeManager<T> {
  private final Project myProject;
  private NamedScope myCurrentScope;

  protected DiagramScopeManager(Project project) { myProject = project; }

  public Project getProject() { return myProject; }
  public NamedScope getCurrentScope() { return myCurrentScope; }
  public void setCurrentScope(NamedScope scope) { myCurrentScope = scope; }
  public abstract boolean contains(T element);
}
