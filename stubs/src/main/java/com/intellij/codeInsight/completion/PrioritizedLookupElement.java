// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

/** Stand-in for com.intellij.codeInsight.completion.PrioritizedLookupElement: only what this project calls, see stubs/README.md. */
public class PrioritizedLookupElement {
  public static <R> R withPriority(Object p0, Object p1) { return null; }
}
