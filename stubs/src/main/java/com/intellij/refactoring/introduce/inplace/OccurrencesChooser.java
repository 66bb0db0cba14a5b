package com.intellij.refactoring.introduce.inplace;

/** Stand-in for com.intellij.refactoring.introduce.inplace.OccurrencesChooser: only what this project calls, see stubs/README.md. */
public class OccurrencesChooser {
  /** Which occurrences the user chose to replace. */
  public enum ReplaceChoice {
    NO, NO_WRITE, ALL
  }
}
