package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for com.intellij.psi.util.PsiTreeUtil: searches up, down and along the PSI tree. */
public class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  private static boolean instanceOf(Object o, Class<?>... classes) {
    for (Class<?> c : classes) {
      if (c.isInstance(o)) return true;
    }
    return false;
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    return getParentOfType(element, aClass, true);
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
    if (element == null) return null;
    PsiElement e = strict ? element.getParent() : element;
    while (e != null && !aClass.isInstance(e)) {
      if (e instanceof PsiFile) return null;
      e = e.getParent();
    }
    return aClass.cast(e);
  }

  @SafeVarargs
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict, Class<? extends PsiElement>... stopAt) {
    if (element == null) return null;
    PsiElement e = strict ? element.getParent() : element;
    while (e != null && !aClass.isInstance(e)) {
      if (instanceOf(e, stopAt) || e instanceof PsiFile) return null;
      e = e.getParent();
    }
    return aClass.cast(e);
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<? extends T>... classes) {
    if (element == null) return null;
    return (T)getNonStrictParentOfType(element.getParent(), classes);
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getNonStrictParentOfType(PsiElement element, Class<? extends T>... classes) {
    PsiElement e = element;
    while (e != null && !instanceOf(e, classes)) {
      if (e instanceof PsiFile) return null;
      e = e.getParent();
    }
    return (T)e;
  }

  public static <T extends PsiElement> T getTopmostParentOfType(PsiElement element, Class<T> aClass) {
    T answer = getParentOfType(element, aClass);
    while (answer != null) {
      T next = getParentOfType(answer, aClass);
      if (next == null) break;
      answer = next;
    }
    return answer;
  }

  public static <E extends PsiElement> E getStubOrPsiParentOfType(PsiElement element, Class<E> parentClass) {
    // Walks PSI parents only; the host follows stub parents when the element has a stub, without
    // loading its tree.
    return getParentOfType(element, parentClass);
  }

  public static boolean isAncestor(PsiElement ancestor, PsiElement element, boolean strict) {
    if (ancestor == null || element == null) return false;
    PsiElement e = strict ? element.getParent() : element;
    while (e != null) {
      if (e.equals(ancestor)) return true;
      if (e instanceof PsiFile) return false;
      e = e.getParent();
    }
    return false;
  }

  public static PsiElement findCommonParent(PsiElement element1, PsiElement element2) {
    if (element1 == null || element2 == null) return null;
    for (PsiElement e = element1; e != null; e = e.getParent()) {
      if (isAncestor(e, element2, false)) return e;
      if (e instanceof PsiFile) break;
    }
    return null;
  }

  public static PsiElement findCommonParent(PsiElement... elements) {
    if (elements.length == 0) return null;
    PsiElement common = elements[0];
    for (int i = 1; i < elements.length && common != null; i++) {
      common = findCommonParent(common, elements[i]);
    }
    return common;
  }

  public static PsiElement findCommonParent(List<? extends PsiElement> elements) {
    return findCommonParent(elements.toArray(PsiElement.EMPTY_ARRAY));
  }

  public static <T extends PsiElement> T getChildOfType(PsiElement element, Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getChildOfAnyType(PsiElement element, Class<? extends T>... classes) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (instanceOf(child, classes)) return (T)child;
    }
    return null;
  }

  /** The children of the class, or null if there are none. */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T[] getChildrenOfType(PsiElement element, Class<T> aClass) {
    List<T> result = getChildrenOfTypeAsList(element, aClass);
    return result.isEmpty() ? null : result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  public static <T extends PsiElement> List<T> getChildrenOfTypeAsList(PsiElement element, Class<T> aClass) {
    List<T> result = new ArrayList<T>();
    if (element == null) return result;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }

  /** The first element of the class below the element (depth first, the element itself not counted). */
  public static <T extends PsiElement> T findChildOfType(PsiElement element, Class<T> aClass) {
    return findChildOfAnyType(element, aClass);
  }

  @SafeVarargs
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T findChildOfAnyType(PsiElement element, Class<? extends T>... classes) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (instanceOf(child, classes)) return (T)child;
      T found = findChildOfAnyType(child, classes);
      if (found != null) return found;
    }
    return null;
  }

  public static <T extends PsiElement> Collection<T> findChildrenOfType(PsiElement element, Class<T> aClass) {
    List<T> result = new ArrayList<T>();
    collect(element, aClass, result);
    return result;
  }

  private static <T extends PsiElement> void collect(PsiElement element, Class<T> aClass, List<T> result) {
    if (element == null) return;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
      collect(child, aClass, result);
    }
  }

  public static <T extends PsiElement> T getNextSiblingOfType(PsiElement sibling, Class<T> aClass) {
    if (sibling == null) return null;
    for (PsiElement e = sibling.getNextSibling(); e != null; e = e.getNextSibling()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  public static <T extends PsiElement> T getPrevSiblingOfType(PsiElement sibling, Class<T> aClass) {
    if (sibling == null) return null;
    for (PsiElement e = sibling.getPrevSibling(); e != null; e = e.getPrevSibling()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  public static PsiElement firstChild(PsiElement element) {
    PsiElement e = element;
    while (e.getFirstChild() != null) e = e.getFirstChild();
    return e;
  }

  public static PsiElement lastChild(PsiElement element) {
    PsiElement e = element;
    while (e.getLastChild() != null) e = e.getLastChild();
    return e;
  }

  public static PsiElement getDeepestFirst(PsiElement element) {
    return firstChild(element);
  }

  public static PsiElement getDeepestLast(PsiElement element) {
    return lastChild(element);
  }

  public static PsiElement nextLeaf(PsiElement element) {
    PsiElement e = element;
    while (e != null && !(e instanceof PsiFile)) {
      PsiElement next = e.getNextSibling();
      if (next != null) return firstChild(next);
      e = e.getParent();
    }
    return null;
  }

  public static PsiElement prevLeaf(PsiElement element) {
    PsiElement e = element;
    while (e != null && !(e instanceof PsiFile)) {
      PsiElement prev = e.getPrevSibling();
      if (prev != null) return lastChild(prev);
      e = e.getParent();
    }
    return null;
  }

  public static PsiElement nextLeaf(PsiElement element, boolean skipEmptyElements) {
    PsiElement leaf = nextLeaf(element);
    while (skipEmptyElements && leaf != null && leaf.getTextLength() == 0) leaf = nextLeaf(leaf);
    return leaf;
  }

  public static PsiElement prevLeaf(PsiElement element, boolean skipEmptyElements) {
    PsiElement leaf = prevLeaf(element);
    while (skipEmptyElements && leaf != null && leaf.getTextLength() == 0) leaf = prevLeaf(leaf);
    return leaf;
  }

  /** The previous leaf that is neither whitespace nor empty. */
  public static PsiElement prevVisibleLeaf(PsiElement element) {
    PsiElement leaf = prevLeaf(element, true);
    while (leaf instanceof com.intellij.psi.PsiWhiteSpace) leaf = prevLeaf(leaf, true);
    return leaf;
  }

  /** Offers the declarations of each enclosing scope, from the entrance up to maxScope, to the processor. */
  public static boolean treeWalkUp(PsiScopeProcessor processor, PsiElement entrance, PsiElement maxScope, ResolveState state) {
    PsiElement prevParent = entrance;
    PsiElement scope = entrance;
    while (scope != null) {
      if (!scope.processDeclarations(processor, state, prevParent, entrance)) return false;
      if (scope == maxScope) break;
      prevParent = scope;
      scope = scope.getContext();
    }
    return true;
  }
}
