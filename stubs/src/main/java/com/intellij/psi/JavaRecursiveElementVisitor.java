package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public abstract class JavaRecursiveElementVisitor extends PsiRecursiveElementVisitor {
  public void visitClass(PsiClass aClass) { visitElement(aClass); }
}
