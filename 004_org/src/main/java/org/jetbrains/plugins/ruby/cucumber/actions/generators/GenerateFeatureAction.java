/*
 * Generator action that creates a Cucumber feature. Its dialog and error titles come from the
 * resource bundle. invokeDialog shows a generate dialog built around a GenerateFeaturePanel, with
 * a validator that both rejects empty script arguments and collects the PSI elements created,
 * which are then returned as the action's result.
 */
package org.jetbrains.plugins.ruby.cucumber.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import icons.CucumberIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.actions.generators.GenerateDialogs;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorAction;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorInputValidator;

public class GenerateFeatureAction extends SimpleGeneratorAction {

  public GenerateFeatureAction(final String generatorName) {
    this(null, generatorName);
  }

  public GenerateFeatureAction(final String actionName, final String generatorName) {
    // When no action name is given, the bundled feature name is used instead; the description and
    // the Cucumber icon are always the bundled ones.
    super(generatorName, actionName != null ? actionName : RBundle.message("new.generate.feature.name"),
          RBundle.message("new.generate.feature.description"), CucumberIcons.Cucumber);
  }

  @Override
  protected String getGenerateDialogTitle() {
    return RBundle.message("new.generate.feature.action.prompt.title");
  }

  @Override
  protected String getErrorTitle() {
    return RBundle.message("new.generate.feature.error.title");
  }

  @Override
  protected PsiElement[] invokeDialog(@NotNull final Module module, @Nullable final PsiDirectory destinationDirectory) {
    // The validator is built before the dialog and read after it, because it gathers the elements
    // the generator creates.
    final SimpleGeneratorInputValidator validator = createValidator(module, destinationDirectory);
    GenerateDialogs.showGenerateDialog(module, getGenerateDialogTitle(), new GenerateFeaturePanel(module.getProject()), validator);

    return validator.getCreatedElements();
  }

  @Override
  protected SimpleGeneratorInputValidator createValidator(@NotNull final Module module, @Nullable final PsiDirectory destinationDirectory) {
    // The anonymous subclass overrides only checkInput and keeps the rest of the base validator's
    // behaviour.
    return new SimpleGeneratorInputValidator(this, module, destinationDirectory) {

      @Override
      public boolean checkInput(final String dataToValidate) {
        // Null and zero-length input both show an error dialog and are rejected; whitespace-only
        // input is not trimmed, so it passes.
        if (StringUtil.isEmpty(dataToValidate)) {
          showErrorDialog(RBundle.message("new.generate.common.error.script.arguments.should.be.specified"));
          return false;
        }
        // Any non-empty argument string is accepted as it stands, with no further checks here.
        return true;
      }
    };
  }
}
