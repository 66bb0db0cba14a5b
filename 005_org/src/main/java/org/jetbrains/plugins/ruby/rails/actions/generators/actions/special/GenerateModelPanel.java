package org.jetbrains.plugins.ruby.rails.actions.generators.actions.special;

import javax.swing.JTextField;

import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorPanel;

/** The model generator's part of the generate dialog: the name of the model to generate. */
public class GenerateModelPanel implements GeneratorPanel {
  private final JTextField myModelNameField = new JTextField();

  /** The model name typed in the dialog, without surrounding blanks. */
  public String getDataToValidate() {
    return myModelNameField.getText().trim();
  }
}
