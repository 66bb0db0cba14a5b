// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.util;

/** Stand-in for com.intellij.refactoring.util.RefactoringMessageDialog: only what this project calls, see stubs/README.md. */
public class RefactoringMessageDialog {
}
