package com.intellij.navigation;

/** Stand-in for com.intellij.navigation.GotoRelatedItem: only what this project calls, see stubs/README.md. */
public class GotoRelatedItem {
  private final com.intellij.psi.PsiElement myElement;

  public GotoRelatedItem() { this(null); }
  public GotoRelatedItem(com.intellij.psi.PsiElement element) { myElement = element; }
  public com.intellij.psi.PsiElement getElement() { return myElement; }
  /**
   * Does nothing in this stub; the platform item navigates to its element.
   */
  public void navigate() { }
}
