// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.lookup;

/** Stand-in for com.intellij.codeInsight.lookup.CharFilter: only what this project calls, see stubs/README.md. */
public class CharFilter {
  public Object acceptChar(char p0, int p1, Lookup p2) { return null; }
  public static class Result<T> {
  }
}
