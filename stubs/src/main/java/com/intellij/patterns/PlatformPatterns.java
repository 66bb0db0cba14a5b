// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.patterns;

/** Stand-in for com.intellij.patterns.PlatformPatterns: only what this project calls, see stubs/README.md. */
public class PlatformPatterns {
  public static <R> R psiElement() { return null; }
  public static <R> R virtualFile() { return null; }
  public static <R> R psiFile() { return null; }
  public static <R> R psiElement(Class p0) { return null; }
}
