package com.intellij.psi;

/** Stand-in for com.intellij.psi.SmartPsiElementPointer: keeps the element while it is valid (the stand-in's trees are not re-parsed under it). */
public class SmartPsiElementPointer<T extends PsiElement> {
  private final T myElement;

  public SmartPsiElementPointer(T element) {
    myElement = element;
  }

  /** The element, or null once it is no longer valid. */
  public T getElement() {
    // IntelliJ's pointer re-finds it after re-parsing instead.
    return myElement != null && myElement.isValid() ? myElement : null;
  }
}
