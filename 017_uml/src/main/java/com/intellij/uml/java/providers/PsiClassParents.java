/*
 * Backs the Show Parents provider of a Java diagram: for a class it lists the direct superclass
 * and the directly named interfaces, sorted by qualified name, with header text and a progress
 * message. Non-class elements give an empty array, and the provider is disabled on them.
 */
package com.intellij.uml.java.providers;

import com.intellij.diagram.DiagramElementsProvider;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

import java.util.Comparator;

/** Adds the class's parents to a Java diagram. */
public class PsiClassParents implements DiagramElementsProvider<PsiElement> {
  /**
   * A null qualified name becomes the text null through String.valueOf, so compare never throws on
   * it. The casts assume that only classes are sorted.
   */
  private static final Comparator<PsiElement> BY_NAME = new Comparator<PsiElement>() {
    public int compare(PsiElement o1, PsiElement o2) {
      return String.valueOf(((PsiClass)o1).getQualifiedName()).compareTo(String.valueOf(((PsiClass)o2).getQualifiedName()));
    }
  };

  public PsiElement[] getElements(PsiElement element, Project project) {
    return element instanceof PsiClass ? getSupers((PsiClass)element) : PsiElement.EMPTY_ARRAY;
  }

  public String getName() {
    return "Show Parents";
  }

  public String getHeaderName(PsiElement element, Project project) {
    // The unchecked cast relies on isEnabledOn admitting only classes.
    return "Parents of " + ((PsiClass)element).getName();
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
    return "Looking for parents...";
  }

  public boolean isEnabledOn(PsiElement element) {
    return element instanceof PsiClass;
  }

  /** The superclass and the interfaces. */
  private static PsiElement[] getSupers(PsiClass psiClass) {
    java.util.List<PsiElement> result = new java.util.ArrayList<PsiElement>();
    // When getSuperClass returns null, only the interfaces are listed.
    if (psiClass.getSuperClass() != null) result.add(psiClass.getSuperClass());
    // Only the direct interfaces are listed. Their own parents are not followed.
    for (PsiClass anInterface : psiClass.getInterfaces()) result.add(anInterface);
    return result.toArray(new PsiElement[result.size()]);
  }
}
