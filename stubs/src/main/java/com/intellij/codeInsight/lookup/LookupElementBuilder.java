// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.lookup;

/** Stand-in for com.intellij.codeInsight.lookup.LookupElementBuilder: only what this project calls, see stubs/README.md. */
public class LookupElementBuilder {
  public <R> R withCaseSensitivity(boolean p0) { return null; }
  public <R> R withTailText(String p0, boolean p1) { return null; }
  public static <R> R create(Object p0, String p1) { return null; }
  public <R> R withTypeText(String p0) { return null; }
  public <R> R withLookupString(String p0) { return null; }
  public <R> R withIcon(Object p0) { return null; }
  public static <R> R create(Object p0) { return null; }
}
