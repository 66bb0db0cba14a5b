package com.intellij.refactoring;

/** Stand-in for com.intellij.refactoring.RefactoringActionHandlerFactory: makes the host's refactoring handlers. */
public class RefactoringActionHandlerFactory {
  private static final RefactoringActionHandlerFactory ourInstance = new RefactoringActionHandlerFactory();

  public static RefactoringActionHandlerFactory getInstance() {
    return ourInstance;
  }

  /** The rename handler; the stand-in host has no rename dialog, so its handler does nothing. */
  public RefactoringActionHandler createRenameHandler() {
    return new RefactoringActionHandler() {};
  }

  /** The move handler; the stand-in host has no move dialog, so its handler does nothing. */
  public RefactoringActionHandler createMoveHandler() {
    return new RefactoringActionHandler() {};
  }
}
