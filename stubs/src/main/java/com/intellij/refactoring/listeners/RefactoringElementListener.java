// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.listeners;

/** Stand-in for com.intellij.refactoring.listeners.RefactoringElementListener: only what this project calls, see stubs/README.md. */
public class RefactoringElementListener {
}
