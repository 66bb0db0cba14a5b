// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring;

/** Stand-in for com.intellij.refactoring.RefactoringFactory: only what this project calls, see stubs/README.md. */
public class RefactoringFactory {
}
