package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** A generator's part of the generate dialog: the fields its arguments are typed in, and the common options. */
public interface GeneratorPanel {
  /** Fills the panel from the saved generator options of the module. */
  void initPanel(GeneratorOptions options, Module module);

  /** The panel the dialog shows. */
  JPanel getContent();

  /** The generator's arguments: the typed ones, then the chosen options. */
  String getGeneratorArgs();

  /** The typed input the dialog's validator checks. */
  String getDataToValidate();

  /** Where the dialog puts the caret: the arguments field. */
  JComponent getPreferredFocusedComponent();

  /** Keeps the chosen options for the project's next generator runs. */
  void saveSettings(Project project);

  /** The Rails environment to run the generator in, "" for the default one. */
  String getEnvironment();
}
