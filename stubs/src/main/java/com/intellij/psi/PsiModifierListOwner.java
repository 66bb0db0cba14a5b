package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiModifierListOwner extends PsiElement {
  default PsiModifierList getModifierList() { return null; }
  default boolean hasModifierProperty(String name) { PsiModifierList list = getModifierList(); return list != null && list.hasModifierProperty(name); }
}
