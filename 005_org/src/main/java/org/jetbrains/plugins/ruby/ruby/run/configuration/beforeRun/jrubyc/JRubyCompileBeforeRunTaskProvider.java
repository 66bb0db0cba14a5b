/*
 * Connects the JRuby compile step to run configurations: it creates tasks, edits them through the
 * settings dialog, decides whether a task can run and runs the compiler. canExecuteTask requires a
 * RubyRunConfiguration with a JRuby SDK, a module and a target that is empty or an existing
 * directory, and executeTask asserts the SDK and module on that basis. executeTask may empty the
 * target first. It then starts a background task from the Swing event thread and blocks on a
 * semaphore until the compile ends, and finally reports any collected exceptions.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc;

import com.intellij.execution.BeforeRunTaskProvider;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionHelper;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.icons.AllIcons;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.concurrency.Semaphore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.compiler.JRubyCompilerSettings;
import org.jetbrains.plugins.ruby.ruby.compiler.JRubyCompilerUtil;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript.RubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkUtil;

public class JRubyCompileBeforeRunTaskProvider extends BeforeRunTaskProvider<JRubyCompileBeforeRunTask> {

  @NonNls public static final Key<JRubyCompileBeforeRunTask> ID = Key.create("JRubyCompiler");
  public static final String NAME = RBundle.message("run.configuration.before.run.jruby.compiler.description");

  public Key<JRubyCompileBeforeRunTask> getId() {
    return ID;
  }

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public String getDescription(JRubyCompileBeforeRunTask task) {
    return NAME;
  }

  @Override
  @Nullable
  public Icon getIcon() {
    return AllIcons.Actions.Compile;
  }

  @Override
  public boolean isConfigurable() {
    return true;
  }

  @Override
  @Nullable
  public JRubyCompileBeforeRunTask createTask(RunConfiguration runConfiguration) {
    return new JRubyCompileBeforeRunTask();
  }

  @Override
  public boolean configureTask(RunConfiguration runConfiguration, JRubyCompileBeforeRunTask task) {
    // The dialog gives null on cancel and in unit-test or headless mode; the task is then left
    // unchanged and false is returned.
    JRubyCompilerSettings settings = JRubyCompilerSettingsDialog.showDialog(runConfiguration.getProject(), task);
    if (settings == null) {
      return false;
    }
    task.setTargetPath(settings.getTargetPath());
    task.setOptions(settings.getAdditionalOptions());
    task.setHeapSize(settings.getHeapSize());
    task.setClearTarget(settings.clearTargetDirectory());
    return true;
  }

  public boolean canExecuteTask(RunConfiguration runConfiguration, JRubyCompileBeforeRunTask task) {
    String targetPath = task.getTargetPath();
    File target = new File(targetPath);
    // An empty target passes the check. A path such as "out/classes" passes only if it already
    // exists as a directory.
    if (runConfiguration instanceof RubyRunConfiguration && (StringUtil.isEmpty(targetPath) || (target.exists() && target.isDirectory()))) {
      final Sdk sdk = ((RubyRunConfiguration)runConfiguration).getSdk();
      final Module module = getModule(runConfiguration);
      return JRubySdkUtil.isJRubySDK(sdk) && module != null;
    }
    return false;
  }

  @Nullable
  private static Module getModule(@NotNull final RunConfiguration runConfiguration) {
    // Configurations that are not module based give no module, which makes canExecuteTask false.
    final RunConfigurationModule module =
      (runConfiguration instanceof ModuleBasedConfiguration ? ((ModuleBasedConfiguration)runConfiguration).getConfigurationModule() : null);
    return module != null ? module.getModule() : null;
  }

  public boolean executeTask(DataContext dataContext,
                             final RunConfiguration runConfiguration,
                             ExecutionEnvironment executionEnvironment, JRubyCompileBeforeRunTask task) {
    final RubyRunConfiguration rubyRunConfiguration = (RubyRunConfiguration)runConfiguration;
    final Project project = rubyRunConfiguration.getProject();
    final Sdk sdk = rubyRunConfiguration.getSdk();
    final Module module = getModule(rubyRunConfiguration);

    assert sdk != null : "Sdk cannot be null here";
    assert module != null : "Module cannot be null here";

    // If the SDK is not JRuby, only an error notification is shown. Returning true skips the
    // compile without stopping the run.
    if (!JRubySdkUtil.isJRubySDK(sdk)) {
      Notifications.Bus.notify(new Notification(
        "jruby.compiler",
        RBundle.message("run.configuration.before.run.jruby.compiler.execute.error.title"),
        RBundle.message("run.configuration.before.run.jruby.compiler.execute.error"),
        NotificationType.ERROR));
      return true;
    }

    final GeneralCommandLine commandLine = JRubyCompilerUtil.createJRubyCompilerCommandLine(rubyRunConfiguration, task);
    // Filled on the background thread and read only after waitFor, so the semaphore orders the
    // writes before the read.
    final List<Exception> exceptions = new ArrayList<Exception>();
    final Semaphore targetDone = new Semaphore();
    try {
      // Runs on the calling thread before compiling. Its result is ignored, so a partial delete
      // does not stop the compile.
      if (task.clearTargetDirectory()) {
        deleteContents(task.getTargetPath());
      }
      // If invokeAndWait fails, for example when interrupted or when run throws, the method
      // returns false before waiting on the semaphore.
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          // The semaphore is taken before the background task starts. invokeAndWait returns only
          // after that, so waitFor below cannot pass until the finally block releases it.
          targetDone.down();
          ProgressManager.getInstance().run(new Task.Backgroundable(project, RBundle.message("run.configuration.before.run.jruby.compiler.execute.title"), true) {
              public void run(@NotNull final ProgressIndicator indicator) {
                try {
                  final String startText = RBundle.message("run.configuration.before.run.jruby.compiler.execute.title");
                  final String title = RBundle.message("run.configuration.before.run.jruby.compiler.execute.title2");
                  final ProcessOutput output =
                    RunnerUtil.getRunner(sdk, project).runCommandLine(project, new ExecutionModes.SameThreadMode(false, startText, -1), commandLine);
                  assert output != null;
                  // Output is shown only on failure; a successful compile shows nothing.
                  if (hasCompilationErrors(output)) {
                    ExecutionHelper.showOutput(project,
                                               output,
                                               title,
                                               null,
                                               true);


                  }
                }
                catch (ExecutionException e) {
                  // Only ExecutionException is collected. Other exceptions still reach the finally
                  // block, so the caller is released.
                  exceptions.add(e);
                }
                finally {
                  // Released in finally so the thread waiting below is freed on success and on
                  // failure.
                  targetDone.up();
                }
              }
            }
          );
        }
      });
    }
    catch (Exception e) {
      return false;
    }
    targetDone.waitFor();
    if (!exceptions.isEmpty()) {
      // Failures are reported, yet true is still returned, so the run goes ahead after a failed
      // compile.
      ExecutionHelper.showExceptions(project, exceptions, new ArrayList<Exception>(), RBundle.message("run.configuration.before.run.jruby.compiler.execute.error.title"), null);
    }
    return true;
  }

  private static boolean hasCompilationErrors(ProcessOutput output) {
    // Any stderr text, even a warning, counts as an error. A stdout containing "Compilation
    // FAILED" also counts.
    return !output.getStderr().isEmpty() || output.getStdout().contains("Compilation FAILED");
  }

  /**
   * Deletes the children but not the directory itself. Returns false when the path is not an
   * existing directory or cannot be listed. Otherwise returns true only if every child was
   * deleted; an empty directory gives true.
   */
  private static boolean deleteContents(final String path) {
    final File dir = new File(path);
    if (dir.exists() && dir.isDirectory()) {
      File[] files = dir.listFiles();
      if (files == null) {
        return false;
      }
      boolean deleted = true;
      for (File file : files) {
        deleted &= FileUtil.delete(file);
      }
      return deleted;
    }

    return false;
  }
}
