// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.wizard;

/** Stand-in for com.intellij.ide.wizard.AbstractWizardStepEx: only what this project calls, see stubs/README.md. */
public class AbstractWizardStepEx {
  public static class CommitType {
  }
}
