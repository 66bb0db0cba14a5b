package com.intellij.psi.search.searches;

import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's inheritor search: the stand-in has no Java index, so nothing is found. */
public class ClassInheritorsSearch {
  public static List<PsiClass> search(PsiClass aClass, GlobalSearchScope scope, boolean checkDeep) {
    return new ArrayList<PsiClass>();
  }
}
