// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.TargetElementUtilBase: only what this project calls, see stubs/README.md. */
public class TargetElementUtilBase {
  public static final Object REFERENCED_ELEMENT_ACCEPTED = null;
  public static final Object ELEMENT_NAME_ACCEPTED = null;
}
