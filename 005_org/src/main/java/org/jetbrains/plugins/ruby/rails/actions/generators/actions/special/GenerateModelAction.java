/*
 * A model generator action: the same flow as SimpleGeneratorAction, except that the dialog shows
 * the panel built by createModelPanel, which subclasses can override.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.rails.actions.generators.GenerateDialogs;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorInputValidator;

/** Runs a Rails model generator: asks for the model in the generate dialog of the project's Rails module. */
public class GenerateModelAction extends SimpleGeneratorAction {
  public GenerateModelAction(String generatorName) {
    super(generatorName, "Model", "Generates an ActiveRecord model", null);
  }

  @Override
  protected PsiElement[] invokeDialog(Module module, PsiDirectory destinationDirectory) {
    final SimpleGeneratorInputValidator validator = createValidator(module, destinationDirectory);
    // Differs from the inherited invokeDialog only in the panel it passes.
    GenerateDialogs.showGenerateDialog(module, getGenerateDialogTitle(), createModelPanel(module), validator);
    return validator.getCreatedElements();
  }

  protected GenerateModelPanel createModelPanel(Module module) {
    // The panel is built for the module's project, as the base action does with
    // SimpleGeneratorPanel.
    return new GenerateModelPanel(module.getProject());
  }
}
