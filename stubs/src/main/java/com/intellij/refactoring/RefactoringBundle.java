// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring;

/** Stand-in for com.intellij.refactoring.RefactoringBundle: only what this project calls, see stubs/README.md. */
public class RefactoringBundle {
  public static String getCannotRefactorMessage(String p0) { return null; }
  public static String message(String p0) { return null; }
  public static <R> R message(String p0, String p1, String p2) { return null; }
  public static <R> R message(String p0, String p1) { return null; }
  public static <R> R message(String p0, String p1, String p2, String p3) { return null; }
}
