package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiModificationTracker: only what this project calls, see stubs/README.md. */
public class PsiModificationTracker {
  /** The dependency that changes on every PSI change. */
  public static final com.intellij.openapi.util.Key MODIFICATION_COUNT = com.intellij.openapi.util.Key.create("MODIFICATION_COUNT");
}
