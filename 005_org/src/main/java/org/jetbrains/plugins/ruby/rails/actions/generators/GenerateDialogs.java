package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.SimpleGeneratorInputValidator;

/** The dialogs that collect a generator's arguments. */
public class GenerateDialogs {
  public static void showGenerateDialog(Module p0, String p1, GeneratorPanel p2, SimpleGeneratorInputValidator p3) { }

  /** A dialog, titled after the generator, whose input the validator checks and runs. */
  public static class GenerateDialog extends DialogWrapper {
    private final Module myModule;
    private final SimpleGeneratorInputValidator myValidator;

    public GenerateDialog(Module module, String title, SimpleGeneratorInputValidator validator) {
      super(module.getProject(), true);
      myModule = module;
      myValidator = validator;
      setTitle(title);
    }

    public Module getModule() { return myModule; }

    public SimpleGeneratorInputValidator getValidator() { return myValidator; }
  }
}
