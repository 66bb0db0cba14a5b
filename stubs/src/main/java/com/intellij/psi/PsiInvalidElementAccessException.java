package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiInvalidElementAccessException: only what this project calls, see stubs/README.md. */
public class PsiInvalidElementAccessException extends RuntimeException {
  public PsiInvalidElementAccessException() {}
  public PsiInvalidElementAccessException(String message) { super(message); }
}
