package com.intellij.psi;

/** Stand-in for com.intellij.psi.ElementDescriptionUtil: only what this project calls, see stubs/README.md. */
public class ElementDescriptionUtil {
  /** The element's name (or text when it has none); the location does not change it here. */
  public static String getElementDescription(PsiElement element, ElementDescriptionLocation location) {
    if (element instanceof PsiNamedElement && ((PsiNamedElement)element).getName() != null) return ((PsiNamedElement)element).getName();
    return element == null ? null : element.getText();
  }
}
