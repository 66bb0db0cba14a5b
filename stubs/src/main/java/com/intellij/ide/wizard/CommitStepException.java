// Stand-in for the host's com.intellij.ide.wizard.CommitStepException: a step refuses to be left; its message is shown.
package com.intellij.ide.wizard;

public class CommitStepException extends Exception {
  public CommitStepException() {}
  public CommitStepException(String message) { super(message); }
}
