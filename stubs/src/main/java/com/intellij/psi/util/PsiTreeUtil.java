// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Stand-in for com.intellij.psi.util.PsiTreeUtil: only what this project calls, see stubs/README.md. */
public class PsiTreeUtil {
  public static <R> R getDeepestFirst(Object p0) { return null; }
  public static <R> R nextLeaf(PsiElement p0) { return null; }
  public static PsiElement getNonStrictParentOfType(PsiElement p0, Class p1, Class p2) { return null; }
  public static <R> R prevLeaf(PsiElement p0) { return null; }
  public static <R> R getNonStrictParentOfType(PsiElement p0, Class p1, Class p2, Class p3, Class p4) { return null; }
  public static PsiElement getParentOfType(PsiElement p0, Class p1, Class p2, Class p3) { return null; }
  public static Object getParentOfType(Object p0, Class p1, Object p2) { return null; }
  public static <R> R findCommonParent(Object p0, Object p1) { return null; }
  public static <R> R getChildOfType(Object p0, Class p1) { return null; }
  public static <R> R getPrevSiblingOfType(PsiElement p0, Class p1) { return null; }
  public static PsiElement getParentOfType(Object p0, Object p1) { return null; }
  public static <R> R getNonStrictParentOfType(PsiElement p0, Object p1) { return null; }
  public static PsiNamedElement getParentOfType(PsiElement p0, Class p1, Class p2, Class p3, Class p4) { return null; }
  public static <R> R getChildOfAnyType(PsiNamedElement p0, Class p1) { return null; }
  public static <R> R findChildOfType(Object p0, Class p1) { return null; }
  public static PsiElement nextLeaf(Object p0, boolean p1) { return null; }
  public static NavigatablePsiElement getParentOfType(PsiElement p0, Class p1, Class p2, Class p3, Class p4, Class p5) { return null; }
  public static <R> R findCommonParent(PsiElement[] p0) { return null; }
  public static <R> R isAncestor(Object p0, Object p1, boolean p2) { return null; }
  public static <R> R getChildrenOfType(Object p0, Class p1) { return null; }
  public static <R> R lastChild(PsiElement p0) { return null; }
  public static <R> R firstChild(Object p0) { return null; }
  public static boolean treeWalkUp(PsiScopeProcessor p0, PsiElement p1, PsiElement p2, ResolveState p3) { return false; }
  public static <R> R getNextSiblingOfType(Object p0, Class p1) { return null; }
}
