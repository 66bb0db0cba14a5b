// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring;

/** Stand-in for com.intellij.refactoring.RefactoringActionHandlerFactory: only what this project calls, see stubs/README.md. */
public class RefactoringActionHandlerFactory {
}
