package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiAnonymousClass extends PsiClass {
}
