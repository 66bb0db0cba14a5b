// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeHighlighting;

/** Stand-in for com.intellij.codeHighlighting.HighlightDisplayLevel: only what this project calls, see stubs/README.md. */
public class HighlightDisplayLevel {
  public static final HighlightDisplayLevel WARNING = null;
  public static final HighlightDisplayLevel ERROR = null;
  public static final Object WEAK_WARNING = null;
}
