package com.intellij.lang.javascript.search;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Query;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the classes below a class or interface: those whose extends or implements list refers to it, found through
 * the references to it in its use scope.
 */
public class JSClassSearch {
  /** The classes (or, for an interface, interfaces) that extend clazz; with checkDeepInheritance also theirs, and so on. */
  public static Query<JSClass> searchClassInheritors(JSClass clazz, boolean checkDeepInheritance) {
    Set<JSClass> result = new LinkedHashSet<JSClass>();
    collectInheritors(clazz, checkDeepInheritance, result);
    return new Query<JSClass>(result);
  }

  /**
   * The classes whose implements list names the interface; with checkDeepInheritance also those implementing an
   * interface that extends it, and the classes that extend any of them.
   */
  public static Query<JSClass> searchInterfaceImplementations(JSClass anInterface, boolean checkDeepInheritance) {
    Set<JSClass> result = new LinkedHashSet<JSClass>();
    Set<JSClass> interfaces = new LinkedHashSet<JSClass>();
    interfaces.add(anInterface);
    if (checkDeepInheritance) collectInheritors(anInterface, true, interfaces);
    for (JSClass iface : interfaces) {
      for (JSClass implementation : directSubtypes(iface, false)) {
        if (implementation.isInterface()) continue;
        if (result.add(implementation) && checkDeepInheritance) collectInheritors(implementation, true, result);
      }
    }
    return new Query<JSClass>(result);
  }

  private static void collectInheritors(JSClass clazz, boolean deep, Set<JSClass> result) {
    for (JSClass inheritor : directSubtypes(clazz, true)) {
      if (result.add(inheritor) && deep) collectInheritors(inheritor, true, result);
    }
  }

  /** The classes whose extends list (viaExtends) or implements list (otherwise) refers to clazz. */
  private static List<JSClass> directSubtypes(JSClass clazz, boolean viaExtends) {
    List<JSClass> result = new ArrayList<JSClass>();
    for (PsiReference reference : ReferencesSearch.search(clazz, clazz.getUseScope()).findAll()) {
      PsiElement element = reference.getElement();
      JSReferenceList list = PsiTreeUtil.getParentOfType(element, JSReferenceList.class);
      if (list == null || !(list.getParent() instanceof JSClass)) continue;
      JSClass owner = (JSClass)list.getParent();
      if (owner == clazz || result.contains(owner)) continue;
      if (list == (viaExtends ? owner.getExtendsList() : owner.getImplementsList())) result.add(owner);
    }
    return result;
  }
}
