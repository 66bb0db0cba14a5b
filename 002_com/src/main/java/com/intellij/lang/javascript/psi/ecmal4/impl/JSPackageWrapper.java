/*
 * Stands for a package as an element: it holds only a dotted name, a project and a search scope,
 * all fixed at construction.
 */
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.search.GlobalSearchScope;

/** A package seen as an element, so a reference can be qualified or bound by the package's name. */
public class JSPackageWrapper implements JSQualifiedNamedElement {
  private final String myQualifiedName;
  private final Project myProject;
  /**
   * Kept for callers that search inside the package; nothing here uses it.
   */
  private final GlobalSearchScope myScope;

  public JSPackageWrapper(String qualifiedName, Project project, GlobalSearchScope scope) {
    myQualifiedName = qualifiedName;
    myProject = project;
    myScope = scope;
  }

  @Override
  public String getQualifiedName() {
    return myQualifiedName;
  }

  @Override
  public String getName() {
    // Text after the last dot, e.g. flash.events gives events; a name with no dot is returned
    // whole.
    return StringUtil.getShortName(myQualifiedName);
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  public GlobalSearchScope getScope() {
    return myScope;
  }
}
