package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiTreeChangeListener: only what this project calls, see stubs/README.md. */
public interface PsiTreeChangeListener extends java.util.EventListener {
  /**
   * Every method has an empty default here, while in the platform they are abstract and
   * PsiTreeChangeAdapter supplies the empty bodies.
   */
  default void beforeChildAddition(PsiTreeChangeEvent event) { }
  default void beforeChildRemoval(PsiTreeChangeEvent event) { }
  default void beforeChildReplacement(PsiTreeChangeEvent event) { }
  default void beforeChildMovement(PsiTreeChangeEvent event) { }
  default void beforeChildrenChange(PsiTreeChangeEvent event) { }
  default void beforePropertyChange(PsiTreeChangeEvent event) { }
  default void childAdded(PsiTreeChangeEvent event) { }
  default void childRemoved(PsiTreeChangeEvent event) { }
  default void childReplaced(PsiTreeChangeEvent event) { }
  default void childrenChanged(PsiTreeChangeEvent event) { }
  default void childMoved(PsiTreeChangeEvent event) { }
  default void propertyChanged(PsiTreeChangeEvent event) { }
}
