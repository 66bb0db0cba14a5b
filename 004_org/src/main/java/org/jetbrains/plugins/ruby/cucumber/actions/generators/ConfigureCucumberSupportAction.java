/*
 * Action that configures Cucumber support for a module through a Rails generator, with the
 * Cucumber icon and a bundled title. The dialog collects the generator input through a validator,
 * and the PSI elements that validator records as created become the action's result. The static
 * helper shows the dialog only outside unit-test mode and headless environments, so in those runs
 * nothing is asked and the validator reports whatever it holds without any dialog input.
 */
package org.jetbrains.plugins.ruby.cucumber.actions.generators;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import icons.CucumberIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.actions.generators.GenerateDialogs;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.BaseConfigureSupportAction;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorInputValidator;

public class ConfigureCucumberSupportAction extends BaseConfigureSupportAction {

  public ConfigureCucumberSupportAction(final String generatorName) {
    // Delegates with a null action name, leaving its handling to the superclass.
    this(null, generatorName);
  }

  public ConfigureCucumberSupportAction(final String actionName, final String generatorName) {
    super(actionName, generatorName, RBundle.message("new.generate.cucumber.name"), CucumberIcons.Cucumber);
  }

  @Override
  protected PsiElement[] invokeDialog(@NotNull final Module module, @Nullable final PsiDirectory destinationDirectory) {
    // The same validator both checks the dialog input and collects the created elements, so it
    // must be built before the dialog and read after it.
    final SimpleGeneratorInputValidator validator = createValidator(module, destinationDirectory);
    showInitCucumberSupportDialog(module, getGenerateDialogTitle(), validator);

    return validator.getCreatedElements();
  }

  public static int showInitCucumberSupportDialog(Module module, final String title, final SimpleGeneratorInputValidator validator) {
    // Stays 0 when no dialog is shown; invokeDialog ignores the returned code either way.
    int exitCode = 0;
    final Application application = ApplicationManager.getApplication();
    if (!application.isUnitTestMode() && !application.isHeadlessEnvironment()) {
      final GenerateDialogs.GenerateDialog dialog = new InitCucumberSupportDialog(module, title, validator);
      dialog.show();
      exitCode = dialog.getExitCode();
    }
    return exitCode;
  }

}
