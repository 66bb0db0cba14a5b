package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiMethod extends PsiMember {
  /**
   * Null for every method unless overridden here, while the platform gives null only for
   * constructors.
   */
  default PsiType getReturnType() { return null; }
  default PsiParameterList getParameterList() { return new PsiParameterList(); }
  default boolean isConstructor() { return false; }
  default boolean isDeprecated() { return false; }
}
