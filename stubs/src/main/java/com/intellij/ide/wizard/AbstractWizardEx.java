// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.wizard;

/** Stand-in for com.intellij.ide.wizard.AbstractWizardEx: only what this project calls, see stubs/README.md. */
public class AbstractWizardEx {
  protected boolean canFinish() { return false; }
  public <R> R getCurrentStepObject() { return null; }
  public boolean isOK() { return false; }
  public static class CreateProjectModel {
  }
  public static class CreateWebProjectWizardContributor {
  }
  public static class AddServerStep {
  }
  public static class ChooseWebPathStep {
  }
}
