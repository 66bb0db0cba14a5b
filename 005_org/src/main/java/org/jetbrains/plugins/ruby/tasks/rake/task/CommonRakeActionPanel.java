/*
 * Static helper shared by the rake task panels: copies the arguments field of a panel into a task
 * run configuration.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task;

import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.tasks.TaskRunConfigurationParams;

/** What the task panels share: the task arguments field. */
public class CommonRakeActionPanel {
  /**
   * Private, so the class is used only through its static method.
   */
  private CommonRakeActionPanel() {
  }

  /** Puts the field's text, trimmed, into the configuration as the task's arguments. */
  public static void applyTaskArgs(@NotNull final TaskRunConfigurationParams configuration, @NotNull final JTextField taskArgsField) {
    // Surrounding blanks are dropped, so "  --trace " is stored as "--trace".
    configuration.setTaskArgs(taskArgsField.getText().trim());
  }
}
