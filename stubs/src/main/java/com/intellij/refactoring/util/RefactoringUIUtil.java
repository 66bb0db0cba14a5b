// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.util;

/** Stand-in for com.intellij.refactoring.util.RefactoringUIUtil: only what this project calls, see stubs/README.md. */
public class RefactoringUIUtil {
  /**
   * Null here, unlike IntelliJ's description.
   */
  public static String getDescription(Object p0, boolean p1) { return null; }
}
