// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.CodeInsightBundle: only what this project calls, see stubs/README.md. */
public class CodeInsightBundle {
  public static <R> R message(String p0) { return null; }
}
