/*
 * Shows a modal dialog to add or edit one coverage pattern, using RCovPatternDialogPanel for the
 * fields. The static entry points build the dialog, show it, and only when OK is pressed copy the
 * panel's values into the given pattern object. Edit therefore changes the caller's pattern in
 * place, while add fills a fresh default pattern and returns it. In unit-test or headless mode no
 * dialog is shown and null is returned, which callers handle the same as a cancel.
 */
package org.jetbrains.plugins.ruby.coverage.run;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RCovPatternDialog extends DialogWrapper {
  private RCovPatternDialogPanel panel;

  protected RCovPatternDialog(@NotNull String title, @NotNull Project project, @NotNull RCovPattern pattern) {
    super(project, false);
    panel = new RCovPatternDialogPanel(pattern);
    setTitle(title);
    setButtonsAlignment(SwingConstants.CENTER);
    // init() must follow the panel's creation, because DialogWrapper calls createCenterPanel
    // during init and that returns the panel's content pane.
    init();
  }

  public static boolean showEditPatternDialog(@NotNull final Project project, @NotNull final RCovPattern pattern) {
    // True only when the user pressed OK and the new values were written into pattern.
    return showDialog(project, "Edit Pattern", pattern) != null;
  }

  @Nullable
  public static RCovPattern showAddPatternDialog(@NotNull final Project project) {
    return showDialog(project, "Add Pattern", new RCovPattern());
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return panel.getPreferredFocusedComponent();
  }

  @Nullable
  private static RCovPattern showDialog(@NotNull final Project project, @NotNull String title, @NotNull final RCovPattern pattern) {
    final Application application = ApplicationManager.getApplication();
    if (application.isUnitTestMode() || application.isHeadlessEnvironment()) {
      return null;
    }

    final RCovPatternDialog dialog = new RCovPatternDialog(title, project, pattern);
    dialog.setSize(450, 215);
    dialog.show();
    // Cancel or any other non-OK exit leaves pattern unchanged.
    if (dialog.getExitCode() != DialogWrapper.OK_EXIT_CODE) {
      return null;
    }

    // This runs only after show() has returned with OK, and it writes the panel values into the
    // same object the caller passed in.
    dialog.applyPattern(pattern);
    return pattern;
  }

  private void applyPattern(@NotNull final RCovPattern pattern) {
    panel.applyTo(pattern);
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel.getContentPane();
  }

  @Override
  protected String getHelpId() {
    // Null means the dialog has no help topic.
    return null;
  }
}
