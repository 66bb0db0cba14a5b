/*
 * Shows a dialog around a generator panel and reports how it closed. The panel is initialised from
 * the project's generator options before the dialog is built, because the dialog asks the panel
 * for its content and focus component while initialising. OK first asks the validator to check the
 * panel's data. It then asks whether the dialog may close with the panel's arguments and
 * environment, and only after that stores the panel's settings and closes.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorInputValidator;
import org.jetbrains.plugins.ruby.settings.RProjectUtil;

/** The dialogs that collect a generator's arguments. */
public class GenerateDialogs {
  /**
   * Shows the generate dialog of the panel, filled from the project's generator options; OK runs the generator through
   * the validator. The dialog's exit code.
   */
  public static int showGenerateDialog(Module module, String title, GeneratorPanel panel, SimpleGeneratorInputValidator validator) {
    panel.initPanel(RProjectUtil.getGeneratorsOptions(module.getProject()), module);
    final GenerateDialog dialog = new GenerateDialog(module, title, validator, panel);
    dialog.show();
    return dialog.getExitCode();
  }

  /** A dialog, titled after the generator, whose input the validator checks and runs. */
  public static class GenerateDialog extends DialogWrapper {
    private final Module myModule;
    private final SimpleGeneratorInputValidator myValidator;
    private final GeneratorPanel myPanel;

    public GenerateDialog(Module module, String title, SimpleGeneratorInputValidator validator) {
      // Without a panel the dialog has no centre content, and OK validates empty strings.
      this(module, title, validator, null);
    }

    public GenerateDialog(Module module, String title, SimpleGeneratorInputValidator validator, GeneratorPanel panel) {
      super(module.getProject(), true);
      myModule = module;
      myValidator = validator;
      myPanel = panel;
      setTitle(title);
      // init() comes last, after every field is set, since it calls createCenterPanel, which reads
      // myPanel.
      init();
    }

    @Override
    protected JComponent createCenterPanel() { return myPanel != null ? myPanel.getContent() : null; }

    @Override
    public JComponent getPreferredFocusedComponent() { return myPanel != null ? myPanel.getPreferredFocusedComponent() : null; }

    /** Runs the generator with the typed arguments once they pass the check; the dialog closes when it ran. */
    @Override
    protected void doOKAction() {
      final String args = myPanel != null ? myPanel.getGeneratorArgs() : "";
      // Returning here leaves the dialog open with the typed input, so a failing check can be
      // corrected and retried.
      if (!myValidator.checkInput(myPanel != null ? myPanel.getDataToValidate() : "")) return;
      if (!myValidator.canClose(args, myPanel != null ? myPanel.getEnvironment() : "")) return;
      // Settings are saved only after both checks pass, so rejected input is never saved.
      if (myPanel != null) myPanel.saveSettings(myModule.getProject());
      close(OK_EXIT_CODE);
    }

    public Module getModule() { return myModule; }

    public SimpleGeneratorInputValidator getValidator() { return myValidator; }
  }
}
