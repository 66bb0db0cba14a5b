// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.actions;

/** Stand-in for com.intellij.refactoring.actions.BaseRefactoringAction: only what this project calls, see stubs/README.md. */
public class BaseRefactoringAction {
  public static class ExtractEmbeddedCssDialog {
  }
}
