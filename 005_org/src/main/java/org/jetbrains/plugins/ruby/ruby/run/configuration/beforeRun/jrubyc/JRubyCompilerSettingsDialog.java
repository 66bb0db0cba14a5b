/*
 * Modal dialog that edits a compile task's settings through JRubyCompilerSettingsPanel. The
 * panel's validate hook enables OK only when the target is empty or an existing directory and the
 * heap size is a positive integer. showDialog returns the panel's applied settings on OK. It
 * returns null on cancel, and in unit-test or headless mode without showing anything.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.compiler.JRubyCompilerSettings;
import org.jetbrains.plugins.ruby.ruby.compiler.JRubyCompilerSettingsPanel;

public class JRubyCompilerSettingsDialog extends DialogWrapper {
  private JRubyCompilerSettingsPanel settingsPanel;
  private final Project project;
  private JRubyCompileBeforeRunTask task;

  protected JRubyCompilerSettingsDialog(@Nullable Project project, @NotNull JRubyCompileBeforeRunTask task) {
    super(project);
    this.project = project;
    this.task = task;
    setTitle(RBundle.message("run.configuration.before.run.jruby.compiler.execute"));
    // init builds the content through createCenterPanel, so settingsPanel is set once the
    // constructor returns.
    init();
  }

  @Nullable
  protected JComponent createCenterPanel() {
    //noinspection AnonymousInnerClassWithTooManyMethods
    settingsPanel = new JRubyCompilerSettingsPanel(project, task) {
      protected void validate(final String targetPath, final String heapSize) {
        final File target = new File(targetPath);
        // Starts true only for an empty path or an existing directory; a path that does not exist,
        // such as "missing", gives false.
        boolean valid = !StringUtil.isEmpty(targetPath) && (!target.exists() || !target.isDirectory()) ? false : true;
        try {
          // "400" keeps OK enabled, "0" or "-5" disables it, and "4g" throws and disables it.
          valid &= Integer.parseInt(heapSize) > 0;
        }
        catch (NumberFormatException e) {
          valid = false;
        }
        setOKActionEnabled(valid);
      }
    };
    return settingsPanel.getMainPanel();
  }

  @Nullable
  public static JRubyCompilerSettings showDialog(@NotNull final Project project,
                                                 @NotNull final JRubyCompileBeforeRunTask task) {
    final Application application = ApplicationManager.getApplication();
    if (!application.isUnitTestMode() && !application.isHeadlessEnvironment()) {
      final JRubyCompilerSettingsDialog dialog = new JRubyCompilerSettingsDialog(project, task);
      dialog.show();
      // settingsPanel was assigned during init, so apply is safe to call here after OK.
      return dialog.getExitCode() == OK_EXIT_CODE
        ? dialog.settingsPanel.apply()
        : null;
    }
    return null;
  }
}
