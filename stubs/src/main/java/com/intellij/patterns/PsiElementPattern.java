// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.patterns;

/** Stand-in for com.intellij.patterns.PsiElementPattern: only what this project calls, see stubs/README.md. */
public class PsiElementPattern {
  public static class Capture<T> {
  }
}
