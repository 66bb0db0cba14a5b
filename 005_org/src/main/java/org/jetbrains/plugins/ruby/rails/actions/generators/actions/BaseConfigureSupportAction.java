/*
 * A generator action whose menu text differs from the generator it runs: the action name is shown,
 * and the generator name is what gets run. It inherits the dialog and validator of
 * SimpleGeneratorAction, and the nested dialog is a plain GenerateDialog subclass.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.rails.actions.generators.GenerateDialogs;

import javax.swing.Icon;

/** A generator action that installs support for a test framework into a Rails application. */
public class BaseConfigureSupportAction extends SimpleGeneratorAction {
  public BaseConfigureSupportAction(String actionName, String generatorName, String description, Icon icon) {
    // The argument order changes here: this constructor takes the action name first, while the
    // superclass takes the generator name first.
    super(generatorName, actionName, description, icon);
  }

  @Override
  public SimpleGeneratorInputValidator createValidator(Module module, PsiDirectory destinationDirectory) {
    return super.createValidator(module, destinationDirectory);
  }

  /** The dialog that runs the Cucumber install generator. */
  public static class InitCucumberSupportDialog extends GenerateDialogs.GenerateDialog {
    public InitCucumberSupportDialog(Module module, String title, SimpleGeneratorInputValidator validator) {
      super(module, title, validator);
    }
  }
}
