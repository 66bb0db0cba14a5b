package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiModifierList extends PsiElement {
  boolean hasModifierProperty(String name);
  /**
   * Implicit modifiers count here too, while the platform's answer covers only modifiers written
   * in the code.
   */
  default boolean hasExplicitModifier(String name) { return hasModifierProperty(name); }
}
