/*
 * Turns Java classes and packages into qualified names for saving a diagram, and turns the names
 * back into elements; any other element has no name.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.search.GlobalSearchScope;

/** Names classes and packages by their qualified name and finds them back by it. */
public class JavaUmlVfsResolver implements DiagramVfsResolver<PsiElement> {
  public String getQualifiedName(PsiElement element) {
    if (element instanceof PsiClass) return ((PsiClass)element).getQualifiedName();
    if (element instanceof PsiPackage) return ((PsiPackage)element).getQualifiedName();
    return null;
  }

  /** A class of that name, else a package, else null. */
  public PsiElement resolveElementByFQN(String fqn, Project project) {
    JavaPsiFacade facade = JavaPsiFacade.getInstance(project);
    // Searches all scopes, libraries included, and a class wins over a package, so a name that
    // names both resolves to the class.
    PsiClass psiClass = facade.findClass(fqn, GlobalSearchScope.allScope(project));
    return psiClass != null ? psiClass : facade.findPackage(fqn);
  }
}
