package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import com.intellij.openapi.module.Module;

import javax.swing.JTextField;

import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorOptions;
import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorPanel;

/** The model generator's part of the generate dialog: the name of the model to generate. */
public class GenerateModelPanel implements GeneratorPanel {
  private final JTextField myModelNameField = new JTextField();

  /** The panel has only the model name field, so there are no saved generator options to show. */
  public void initPanel(GeneratorOptions options, Module module) {
  }

  /** The model name typed in the dialog, without surrounding blanks. */
  public String getDataToValidate() {
    return myModelNameField.getText().trim();
  }
}
