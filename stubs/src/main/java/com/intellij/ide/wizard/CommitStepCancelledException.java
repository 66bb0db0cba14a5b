// Stand-in for the host's com.intellij.ide.wizard.CommitStepCancelledException: a step is not left, with nothing to show.
package com.intellij.ide.wizard;

public class CommitStepCancelledException extends CommitStepException {
}
