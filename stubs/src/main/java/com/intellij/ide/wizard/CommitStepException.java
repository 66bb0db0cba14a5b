// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.wizard;

/** Stand-in for com.intellij.ide.wizard.CommitStepException: only what this project calls, see stubs/README.md. */
public class CommitStepException extends RuntimeException {
  public CommitStepException() {}
  public CommitStepException(String p0) {}
}
