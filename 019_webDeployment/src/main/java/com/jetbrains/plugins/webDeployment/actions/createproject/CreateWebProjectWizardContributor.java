/*
 * Extension point through which other plug-ins join the create-project wizard. Each contributor
 * can replace or wrap a step, add steps at the end and apply the model to the created project.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import java.util.List;

/** Another plug-in's part in the create-project wizard: it may wrap the wizard's steps, add its own after them and set up the new project. */
public interface CreateWebProjectWizardContributor {
  /**
   * Contributors register under this extension point name.
   */
  ExtensionPointName<CreateWebProjectWizardContributor> EP_NAME = ExtensionPointName.create("com.jetbrains.plugins.webDeployment.createWebProjectWizardContributor");

  /**
   * The returned step is used in place of the one given.
   */
  AbstractWizardStepEx decorateStep(AbstractWizardStepEx step, CreateProjectModel model);

  /**
   * Steps appended after the wizard's own.
   */
  List<AbstractWizardStepEx> createStepsToAppend(CreateProjectModel model);

  /**
   * Called with the created project and the finished model.
   */
  void applyToNewProject(Project project, CreateProjectModel model);
}
