package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiReferenceService: the hints a reference search may pass to the providers. */
public class PsiReferenceService {
  public static class Hints {
    public static final Hints NO_HINTS = new Hints();
  }
}
