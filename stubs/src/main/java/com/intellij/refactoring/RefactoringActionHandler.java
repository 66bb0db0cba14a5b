package com.intellij.refactoring;


/** Stand-in for com.intellij.refactoring.RefactoringActionHandler: only what this project calls, see stubs/README.md. */
public interface RefactoringActionHandler {
  public static class IntroduceValidator {
  }
  public static class RubyIntroduceDialog {
  }
}
