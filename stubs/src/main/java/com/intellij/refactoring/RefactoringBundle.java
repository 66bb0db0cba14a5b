package com.intellij.refactoring;

/** Stand-in for com.intellij.refactoring.RefactoringBundle: the host's refactoring messages; without the host's bundle, each is its key. */
public class RefactoringBundle {
  public static String getCannotRefactorMessage(String p0) { return p0; }
  /** The message of the key with its parameters; without the host's bundle, the key itself. */
  public static String message(String key, Object... params) { return key; }
}
