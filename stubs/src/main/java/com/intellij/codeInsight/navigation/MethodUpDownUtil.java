// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.navigation;

import java.util.ArrayList;

/** Stand-in for com.intellij.codeInsight.navigation.MethodUpDownUtil: only what this project calls, see stubs/README.md. */
public class MethodUpDownUtil {
  /**
   * Always null; IntelliJ returns the elements' offsets.
   */
  public static <R> R offsetsFromElements(ArrayList p0) { return null; }
}
