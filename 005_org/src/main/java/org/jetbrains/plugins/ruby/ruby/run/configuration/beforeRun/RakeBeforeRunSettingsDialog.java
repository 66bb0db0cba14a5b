/*
 * Asks for the rake command to run before launch through one input dialog, prefilled with the
 * current command.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

import org.jetbrains.annotations.Nullable;

/** Asks which rake task (with its arguments) runs before launch. */
public class RakeBeforeRunSettingsDialog {
  /**
   * Only the static showDialog is used; no instances are made.
   */
  private RakeBeforeRunSettingsDialog() {
  }

  /**
   * The command the user typed ("db:migrate RAILS_ENV=test"), or null when the dialog was cancelled; no dialog is shown
   * in unit-test or headless mode (null then).
   */
  @Nullable
  public static String showDialog(final Project project, @Nullable final Module module, @Nullable final String fullCmd) {
    // This null looks the same as a cancel to callers.
    if (ApplicationManager.getApplication().isUnitTestMode() || ApplicationManager.getApplication().isHeadlessEnvironment()) {
      return null;
    }
    final String title = module != null ? "Rake task to run before launch (module " + module.getName() + ")" : "Rake task to run before launch";
    // A null fullCmd prefills an empty field; no validator is given, so any text, even empty, is
    // accepted.
    final String result = Messages.showInputDialog(project, "Rake task and its arguments:", title, null, fullCmd != null ? fullCmd : "", null);
    // Trimmed, so "  db:migrate " becomes "db:migrate"; an empty entry stays an empty string, not
    // null.
    return result != null ? result.trim() : null;
  }
}
