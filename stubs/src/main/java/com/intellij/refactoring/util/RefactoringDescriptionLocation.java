package com.intellij.refactoring.util;

/** Stand-in for com.intellij.refactoring.util.RefactoringDescriptionLocation: only what this project calls, see stubs/README.md. */
public class RefactoringDescriptionLocation extends com.intellij.psi.ElementDescriptionLocation {
  public static final RefactoringDescriptionLocation WITH_PARENT = new RefactoringDescriptionLocation(true);
  public static final RefactoringDescriptionLocation WITHOUT_PARENT = new RefactoringDescriptionLocation(false);
  private final boolean myWithParent;

  private RefactoringDescriptionLocation(boolean withParent) {
    myWithParent = withParent;
  }

}
