// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.DisplayPriority: only what this project calls, see stubs/README.md. */
public class DisplayPriority {
  public static final Object KEY_LANGUAGE_SETTINGS = null;
  public static final Object LANGUAGE_SETTINGS = null;
}
