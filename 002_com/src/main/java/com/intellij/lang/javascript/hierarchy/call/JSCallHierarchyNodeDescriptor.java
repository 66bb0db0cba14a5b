/*
 * Wraps an element of the call tree as a node that resolves to its nearest enclosing function or
 * class and carries a reference count; the callers tree creates one per caller and bumps the count
 * for each further reference from that caller.
 */
package com.intellij.lang.javascript.hierarchy.call;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

/** A node of the call hierarchy: a function or class, counted once per call found. */
public class JSCallHierarchyNodeDescriptor extends HierarchyNodeDescriptor {
  /**
   * When true, getTargetElement opens the stored element itself; the callers tree sets it only for
   * references that stand outside every function, whose node is the file.
   */
  private final boolean myNavigateToReference;
  /**
   * Starts at 1 because a node is created for its first reference; each later reference from the
   * same caller adds one.
   */
  private int myUsageCount = 1;

  public JSCallHierarchyNodeDescriptor(Project project, HierarchyNodeDescriptor parentDescriptor, PsiElement element, boolean isBase,
                                       boolean navigateToReference) {
    super(project, parentDescriptor, element, isBase);
    myNavigateToReference = navigateToReference;
  }

  /** The function or class the node stands for: the element itself, or the one around it. */
  public PsiElement getEnclosingElement() {
    if (myElement == null || myElement instanceof JSFunction || myElement instanceof JSClass) return myElement;
    // The search goes upward, so the nearest function or class wins; an element inside neither,
    // such as a file, comes back unchanged.
    PsiElement enclosing = PsiTreeUtil.getParentOfType(myElement, JSFunction.class, JSClass.class);
    return enclosing != null ? enclosing : myElement;
  }

  /** The element to open: the reference itself when the node navigates to it, else the enclosing element. */
  public PsiElement getTargetElement() {
    return myNavigateToReference ? myElement : getEnclosingElement();
  }

  public void incrementUsageCount() {
    myUsageCount++;
  }

  public int getUsageCount() {
    return myUsageCount;
  }
}
