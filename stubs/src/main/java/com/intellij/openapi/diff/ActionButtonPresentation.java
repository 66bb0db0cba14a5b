// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.ActionButtonPresentation: only what this project calls, see stubs/README.md. */
public class ActionButtonPresentation {
  /**
   * Null here, where the platform's constants are real instances.
   */
  public static final Object APPLY = null;
  public static final Object CANCEL_WITH_PROMPT = null;
}
