/*
 * Runs a chosen rake command as a before-run step of a module-based run configuration and makes
 * the launch wait until that command finishes. The command is picked in a settings dialog and kept
 * on the task. At launch an existing rake run configuration for the module and command is reused,
 * or a temporary one is created. Its command line is then run as a background task. A semaphore
 * shared by the UI-thread setup, the process-termination listener and the failure path holds the
 * caller until rake ends.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun;

import com.intellij.execution.BeforeRunTaskProvider;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionHelper;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.concurrency.Semaphore;

import icons.RubyIcons;

import java.util.Collections;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.tasks.rake.RakeUtil;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunCommandLineState;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationType;

public class RakeBeforeRunTaskProvider extends BeforeRunTaskProvider<RakeBeforeRunTask> {
  /**
   * The logger category is the class name prefixed with "#".
   */
  private final static Logger log = Logger.getInstance("#" + RakeBeforeRunTaskProvider.class.getName());

  /**
   * Key that identifies tasks of this provider; getId returns it.
   */
  @SuppressWarnings({"StaticVariableMayNotBeInitialized", "StaticVariableUsedBeforeInitialization"})
  public static final Key<RakeBeforeRunTask> ID = Key.create("RakeTask");

  @Override
  public Key<RakeBeforeRunTask> getId() {
    return ID;
  }

  @Override
  public String getName() {
    return RBundle.message("run.configuration.before.run.rake.description.empty");
  }

  @Override
  public Icon getIcon() {
    return RubyIcons.Rake.Rake_runConfiguration;
  }

  @Override
  public Icon getTaskIcon(RakeBeforeRunTask task) {
    return RubyIcons.Rake.Rake_runConfiguration;
  }

  @Override
  public String getDescription(@NotNull final RakeBeforeRunTask task) {
    final String fullCmd = task.getFullCmd();
    // A task with no command yet is described with the "<not selected>" placeholder in place of
    // the command.
    return RBundle.message("run.configuration.before.run.rake.description",
                           fullCmd != null ? fullCmd : "<not selected>");
  }

  @Override
  public boolean isConfigurable() {
    return true;
  }

  @Override
  public RakeBeforeRunTask createTask(final RunConfiguration runConfiguration) {
    return new RakeBeforeRunTask();
  }

  @Override
  public boolean configureTask(final RunConfiguration runConfiguration, @NotNull final RakeBeforeRunTask task) {
    // The module passed to the dialog is null for configurations that are not module-based.
    final String newFullCmd = RakeBeforeRunSettingsDialog.showDialog(runConfiguration.getProject(),
                                                                     getModule(runConfiguration), task.getFullCmd());
    // There are three outcomes: a null result leaves the stored command as it was, an empty string
    // clears it, and both return false; any non-empty command is stored and returns true.
    if (StringUtil.isEmpty(newFullCmd)) {
      if (newFullCmd != null) {
        task.setFullCmd(null);
      }
      return false;
    }
    else {
      task.setFullCmd(newFullCmd);
      return true;
    }
  }

  @Nullable
  private static Module getModule(@NotNull final RunConfiguration configuration) {
    // Only a ModuleBasedConfiguration supplies a module; for any other configuration the result is
    // null, so canExecuteTask is false and executeTask reports an error.
    final RunConfigurationModule module =
      (configuration instanceof ModuleBasedConfiguration) ? ((ModuleBasedConfiguration)configuration).getConfigurationModule() : null;
    return module != null ? module.getModule() : null;
  }

  @Override
  public boolean canExecuteTask(final RunConfiguration configuration, final RakeBeforeRunTask task) {
    final String taskFullCmd = task.getFullCmd();
    final Module confModule = getModule(configuration);
    // Both a selected command and a module are required before the step can run.
    return (taskFullCmd != null) && (confModule != null);
  }

  @Override
  public boolean executeTask(final DataContext dataContext,
                             @NotNull final RunConfiguration configuration,
                             final ExecutionEnvironment env,
                             @NotNull final RakeBeforeRunTask task) {
    final String taskFullCmd = task.getFullCmd();
    // Without a command there is nothing to run, so true lets the main configuration start.
    if (taskFullCmd == null) return true;
    final Module module = getModule(configuration);
    if (module == null) {
      // A missing module is reported as an error notification, and false stops the launch.
      Notifications.Bus.notify(new Notification("rake.before.run", RBundle.message(
        "run.configuration.before.run.rake.error.dialog.title"), RBundle.message(
        "run.configuration.before.run.rake.error.dialog.module.not.specified"), NotificationType.ERROR));
      return false;
    }
    final RunManagerEx runManagerEx = RunManagerEx.getInstanceEx(module.getProject());
    // A rake run configuration that already exists for this module and command is reused before a
    // new one is built.
    RunnerAndConfigurationSettings settings = RakeUtil.findExistingRakeRunConfFor(module, taskFullCmd);
    if (settings == null) {
      final Ref<RunnerAndConfigurationSettings> settingsRef = new Ref<RunnerAndConfigurationSettings>();
      // The new settings are created inside a read action and registered as the temporary
      // configuration. They are passed out through the Ref because the anonymous Runnable cannot
      // assign the local variable.
      ApplicationManager.getApplication().runReadAction(new Runnable() {
        @Override
        public void run() {
          final RunnerAndConfigurationSettings newSettings = RakeRunConfigurationType.getInstance().getRakeFactory().createConfigurationSettings(module,
              taskFullCmd, ArrayUtil.EMPTY_STRING_ARRAY, Collections.<String, String>emptyMap());
          runManagerEx.setTemporaryConfiguration(newSettings);
          settingsRef.set(newSettings);
        }
      });
      settings = settingsRef.get();
    }
    // If no settings could be found or created, false is returned and the launch stops.
    if (settings != null) {
      return runRakeTask(module.getProject(), taskFullCmd, settings, configuration.getName());
    } else {
      return false;
    }
  }

  private static boolean runRakeTask(@NotNull final Project project, @NotNull final String taskFullCmd,
                                     @NotNull final RunnerAndConfigurationSettings settings, @NotNull final String configName) {
    try {
      // The cast holds because the settings come either from the rake factory or from RakeUtil's
      // lookup of rake configurations.
      final RakeRunConfiguration rakeRunConf = (RakeRunConfiguration)settings.getConfiguration();
      // The ready-built GeneralCommandLine is read from the user data of the returned object under
      // COMMAND_LINE_KEY, not built here.
      GeneralCommandLine commandLine = RakeRunCommandLineState.createCommandLine(rakeRunConf, "RubyRunner", false)
        .getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
      log.assertTrue(commandLine != null);
      final Sdk sdk = rakeRunConf.getSdk();
      assert sdk != null;
      return runTaskInBGSynchronously(project, taskFullCmd, commandLine, configName, sdk);
    }
    catch (ExecutionException e) {
      // A failure to build the command line is shown as an error dialog, and the method then
      // returns false.
      showErrorDialog(project, e);
    }
    return false;
  }

  private static boolean runTaskInBGSynchronously(final Project project,
                                                  final String taskFullCmd,
                                                  final GeneralCommandLine commandLine,
                                                  @NotNull final String mainRunConfigName,
                                                  @NotNull final Sdk sdk) {
    // The semaphore is taken on the UI thread before the task is queued and released by the
    // process listener, or when the command line fails to start. That is what lets waitFor below
    // hold the caller until rake finishes.
    final Semaphore semaphore = new Semaphore();
    // The result starts as false, so any path that never reaches the termination listener reports
    // failure.
    final Ref<Boolean> result = new Ref<Boolean>(Boolean.FALSE);
    try {
      // invokeAndWait makes the setup run on the UI thread at NON_MODAL state while this thread
      // waits for it to finish.
      ApplicationManager.getApplication().invokeAndWait(new Runnable() {
        @Override
        public void run() {
          // For a null or disposed project the semaphore is never taken, so waitFor below returns
          // at once with false.
          if (project == null || project.isDisposed()) {
            result.set(false);
            return;
          }
          // All open documents are saved first, so rake works on the files as currently edited.
          FileDocumentManager.getInstance().saveAllDocuments();
          semaphore.down();
          final String mainTitle = RBundle.message("run.configuration.before.run.rake.execution.bg.title.main", mainRunConfigName);
          // The backgroundable task is cancellable, and shouldStartInBackground makes it start in
          // the background.
          new Task.Backgroundable(project, mainTitle, true) {
            @Override
            public boolean shouldStartInBackground() {
              return true;
            }

            @Override
            public void run(@NotNull final ProgressIndicator progressIndicator) {
              try {
                final String taskTitle =
                  RBundle.message("run.configuration.before.run.rake.execution.bg.title.second", taskFullCmd);
                // SameThreadMode runs the process on this background thread, so runCommandLine
                // returns only after the process ends.
                final ExecutionModes.SameThreadMode changeMode =
                  new ExecutionModes.SameThreadMode(false, taskTitle, -1);
                changeMode.addProcessListener(new ProcessAdapter() {
                  @Override
                  public void processTerminated(final ProcessEvent event) {
                    // Any termination counts as success, whatever the exit code.
                    semaphore.up();
                    result.set(Boolean.TRUE);
                  }
                });

                // The runner is chosen for the SDK and project, and the captured output is then
                // shown in a messages tab titled with the rake command.
                final ProcessOutput output = RunnerUtil.getRunner(sdk, project).runCommandLine(project, changeMode, commandLine);
                final String tabTitle = RBundle.message("run.configuration.before.run.rake.messages.tab.title", taskFullCmd);
                assert output != null;
                ExecutionHelper.showOutput(project, output, tabTitle, null, false);
              }
              catch (final ExecutionException e) {
                // This code runs on a background thread, so the error dialog is handed to the UI
                // thread through invokeLater.
                ApplicationManager.getApplication().invokeLater(new Runnable() {
                  @Override
                  public void run() {
                    showErrorDialog(project, e);
                  }
                });
                // The semaphore is released on failure too; otherwise waitFor would block the
                // caller forever.
                result.set(false);
                semaphore.up();
              }
            }
          }.queue();
        }
      }, ModalityState.NON_MODAL);
    } catch (Exception e) {
      // An exception from the UI-thread setup is logged, and true lets the main configuration run
      // anyway.
      log.error(e);
      return true;
    }
    // Blocks the caller until the listener or the failure path releases the semaphore.
    semaphore.waitFor();
    return result.get();
  }

  /**
   * Shows the exception's message under the rake before-run error title; runRakeTask and the
   * background task both use it.
   */
  static void showErrorDialog(Project project, ExecutionException e) {
    Messages.showErrorDialog(project, e.getMessage(),
                             RBundle.message("run.configuration.before.run.rake.error.dialog.title"));
  }

}
