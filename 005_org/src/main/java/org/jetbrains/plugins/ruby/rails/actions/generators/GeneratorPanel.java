package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;

/** A generator's part of the generate dialog: the fields its arguments are typed in. */
public interface GeneratorPanel {
  /** Fills the panel from the saved generator options of the module. */
  void initPanel(GeneratorOptions options, Module module);

  /** The typed input the dialog's validator checks. */
  String getDataToValidate();
}
