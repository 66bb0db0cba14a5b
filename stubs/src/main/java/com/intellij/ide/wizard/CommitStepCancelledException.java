// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.wizard;

/** Stand-in for com.intellij.ide.wizard.CommitStepCancelledException: only what this project calls, see stubs/README.md. */
public class CommitStepCancelledException extends RuntimeException {
}
