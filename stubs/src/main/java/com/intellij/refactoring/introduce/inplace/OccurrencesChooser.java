// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.introduce.inplace;

/** Stand-in for com.intellij.refactoring.introduce.inplace.OccurrencesChooser: only what this project calls, see stubs/README.md. */
public class OccurrencesChooser {
  public static final Object ReplaceChoice = null;
  public static class ReplaceChoice {
  }
}
