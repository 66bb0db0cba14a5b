// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.util;

/** Stand-in for com.intellij.refactoring.util.RefactoringDescriptionLocation: only what this project calls, see stubs/README.md. */
public class RefactoringDescriptionLocation {
  public static final Object WITH_PARENT = null;
  public static final Object WITHOUT_PARENT = null;
}
