package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiClass extends PsiMember {
  PsiClass[] EMPTY_ARRAY = new PsiClass[0];
  /**
   * The short name here; the platform's gives the full dotted name.
   */
  default String getQualifiedName() { return getName(); }
  default boolean isInterface() { return false; }
  default boolean isEnum() { return false; }
  default PsiClass getSuperClass() { return null; }
  default PsiClass[] getInterfaces() { return EMPTY_ARRAY; }
  default PsiField[] getFields() { return new PsiField[0]; }
  default PsiMethod[] getMethods() { return new PsiMethod[0]; }
  default PsiClass[] getInnerClasses() { return EMPTY_ARRAY; }
}
