// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.wizard;

import com.intellij.openapi.module.ModifiableModuleModel;
import com.intellij.openapi.project.Project;
import java.util.List;

/** Stand-in for com.intellij.ide.wizard.AbstractWizardEx: only what this project calls, see stubs/README.md. */
public class AbstractWizardEx {
  public AbstractWizardEx() {}
  public AbstractWizardEx(String p0, Object p1, List p2) {}
  protected boolean canFinish() { return false; }
  public <R> R getCurrentStepObject() { return null; }
  public boolean isOK() { return false; }
  public void save() { }
  public ModifiableModuleModel getModifiableModel() { return null; }
  public void invokeLater(Runnable p0) { }
  public <R> R getNextStepId() { return null; }
  public void show() { }
  public <R> R getExtensions() { return null; }
  public static class CreateProjectModel {
  }
  public static class CreateWebProjectWizardContributor {
    public static final Object EP_NAME = null;
    public <R> R decorateStep(AbstractWizardStepEx p0, Object p1) { return null; }
    public <R> R createStepsToAppend(Object p0) { return null; }
    public void applyToNewProject(Project p0, Object p1) { }
  }
  public static class AddServerStep {
  }
  public static class ChooseWebPathStep {
  }
}
