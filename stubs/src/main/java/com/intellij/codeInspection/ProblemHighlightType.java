// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection;

/** Stand-in for com.intellij.codeInspection.ProblemHighlightType: only what this project calls, see stubs/README.md. */
public class ProblemHighlightType {
  public static final Object GENERIC_ERROR_OR_WARNING = null;
  public static final Object ERROR = null;
  public static final Object GENERIC_ERROR = null;
}
