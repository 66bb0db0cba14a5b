/*
 * Backs the Show Implementations provider of a Java diagram: for a class it collects every
 * inheritor found in the whole project scope, libraries included, and returns them with a name
 * comparator, header text and a progress message. Non-class elements yield an empty array, and the
 * provider is disabled on them.
 */
package com.intellij.uml.java.providers;

import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import java.util.Comparator;

/** Adds the class's implementations to a Java diagram. */
public class PsiClassImplementations implements DiagramElementsProvider<PsiElement> {
  /**
   * Sorts by qualified name. String.valueOf turns a null name into the text null, so such a class
   * sorts among names starting with n instead of making compare throw. Every element is cast to
   * PsiClass, so only class results may reach it.
   */
  private static final Comparator<PsiElement> BY_NAME = new Comparator<PsiElement>() {
    public int compare(PsiElement o1, PsiElement o2) {
      return String.valueOf(((PsiClass)o1).getQualifiedName()).compareTo(String.valueOf(((PsiClass)o2).getQualifiedName()));
    }
  };

  public PsiElement[] getElements(PsiElement element, Project project) {
    return element instanceof PsiClass ? getInheritors((PsiClass)element) : PsiElement.EMPTY_ARRAY;
  }

  public String getName() {
    return "Show Implementations";
  }

  public String getHeaderName(PsiElement element, Project project) {
    // The unchecked cast relies on isEnabledOn admitting only classes.
    return "Implementations of " + ((PsiClass)element).getName();
  }

  public ShortcutSet getShortcutSet() {
    return null;
  }

  public Comparator<? super PsiElement> getComparator() {
    return BY_NAME;
  }

  public boolean showProgress() {
    return true;
  }

  public String getProgressMessage() {
    return "Looking for implementations...";
  }

  public boolean isEnabledOn(PsiElement element) {
    return element instanceof PsiClass;
  }

  /** The classes of the project that extend or implement it. */
  private static PsiElement[] getInheritors(PsiClass psiClass) {
    java.util.List<PsiElement> result = new java.util.ArrayList<PsiElement>();
    // The true flag asks for deep inheritors, so a subclass of a subclass is listed too, not only
    // direct children.
    for (PsiClass inheritor : com.intellij.psi.search.searches.ClassInheritorsSearch.search(psiClass, com.intellij.psi.search.GlobalSearchScope.allScope(psiClass.getProject()), true)) {
      result.add(inheritor);
    }
    return result.toArray(new PsiElement[result.size()]);
  }
}
