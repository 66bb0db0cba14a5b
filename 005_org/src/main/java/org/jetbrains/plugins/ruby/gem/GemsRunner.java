/*
 * Runs a gem's executable script with the SDK's interpreter in two ways. runGemsExecutableScript
 * starts the process itself, waits under the mode's timeout and returns the captured output.
 * runGemScriptInConsoleAndRefreshModule starts the process through the plugin's Runner, shows it
 * in a run console and returns at once. Both first find the script's path through GemUtil, and
 * neither runs anything when the script is absent.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionMode;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Runs the executable script of a gem (e.g. rake's) with the SDK's interpreter and collects its output. */
public class GemsRunner {
  private GemsRunner() {
  }

  @NotNull
  public static ProcessOutput runGemsExecutableScript(@NotNull Sdk sdk, @Nullable Module module, @NotNull String executable,
                                                      @NotNull String gemName, @Nullable String workingDir,
                                                      @NotNull ExecutionMode mode, @NotNull String... args) throws ExecutionException {
    final String script = GemUtil.getGemExecutableRubyScriptPath(module, sdk, gemName, executable);
    // A missing script becomes an ExecutionException rather than a failed process.
    if (script == null) throw new ExecutionException("The '" + gemName + "' gem's '" + executable + "' script was not found");
    // The SDK home path is the program, followed by the script and then args, e.g. [home, script,
    // "--version"].
    final List<String> command = new ArrayList<String>(Arrays.asList(sdk.getHomePath(), script));
    command.addAll(Arrays.asList(args));
    try {
      // A null workingDir leaves the directory unset, so the process starts in this JVM's working
      // directory.
      final Process process = new ProcessBuilder(command).directory(workingDir != null ? new File(workingDir) : null).start();
      final ByteArrayOutputStream stderr = new ByteArrayOutputStream();
      // Both streams are drained on their own threads while this thread waits; otherwise a process
      // that filled a pipe buffer would block and the wait would not end.
      final Thread errorReader = new Thread(() -> copy(process.getErrorStream(), stderr), "gem script stderr");
      errorReader.start();
      final ByteArrayOutputStream stdout = new ByteArrayOutputStream();
      final Thread outputReader = new Thread(() -> copy(process.getInputStream(), stdout), "gem script stdout");
      outputReader.start();
      boolean finished = true;
      // A negative timeout waits with no limit; otherwise waitFor returns false when the limit, in
      // milliseconds, passes first.
      if (mode.getTimeout() < 0) {
        process.waitFor();
      }
      else {
        finished = process.waitFor(mode.getTimeout(), TimeUnit.MILLISECONDS);
      }
      // An unfinished process is destroyed before the joins, so the readers can reach the end of
      // its output.
      if (!finished) process.destroy();
      // Joining both readers makes sure the buffers hold everything read before they are turned
      // into strings.
      outputReader.join();
      errorReader.join();
      // Output is decoded as UTF-8. A timed-out process reports exit code -1 rather than calling
      // exitValue, which throws until the process has ended, and the last flag marks the timeout.
      return new ProcessOutput(stdout.toString(StandardCharsets.UTF_8.name()), stderr.toString(StandardCharsets.UTF_8.name()),
                               finished ? process.exitValue() : -1, !finished);
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
    catch (InterruptedException e) {
      // The interrupt flag is set again so that callers further up still see the interruption.
      Thread.currentThread().interrupt();
      throw new ExecutionException("Interrupted");
    }
  }

  /**
   * Runs the gem's executable script with the SDK's interpreter in workingDir, with the provider's arguments and
   * environment, its output in a console with the filters; the listener hears the process's output and its end, after
   * which the module's content is refreshed from disk (the script changes files outside the IDE). Without the script
   * nothing runs and the user is told. The console is shown as a run content under the title; its extra actions, tab
   * factory and tool window are the host's to show.
   */
  public static void runGemScriptInConsoleAndRefreshModule(@NotNull final Module module,
                                                           @NotNull final Sdk sdk,
                                                           @NotNull final String title,
                                                           @Nullable final com.intellij.execution.process.ProcessListener listener,
                                                           @NotNull final org.jetbrains.plugins.ruby.ruby.run.ConsoleRunner.ProcessLaunchMode mode,
                                                           @NotNull final String gemName,
                                                           @Nullable final String gemVersion,
                                                           @NotNull final String scriptName,
                                                           @Nullable final String workingDir,
                                                           @NotNull final org.jetbrains.plugins.ruby.ruby.run.MergingCommandLineArgumentsProvider argumentsProvider,
                                                           @Nullable final org.jetbrains.plugins.ruby.ruby.run.RunContentDescriptorFactory descriptorFactory,
                                                           @Nullable final com.intellij.execution.filters.Filter[] filters,
                                                           @Nullable final com.intellij.openapi.actionSystem.AnAction[] consoleActions,
                                                           final boolean activateToolWindow) {
    // This lookup also takes gemVersion into account.
    final String script = GemUtil.getGemExecutableRubyScriptPath(module, sdk, gemName, gemVersion, scriptName);
    if (script == null) {
      org.jetbrains.plugins.ruby.ruby.run.RunnerUtil.reportErrorsIfNeeded(module.getProject(), title, null,
        "The '" + gemName + "' gem's '" + scriptName + "' script was not found");
      return;
    }
    // The interpreter's arguments are the script path followed by the provider's arguments; the
    // SDK home path is passed to createCommandLine separately.
    final List<String> args = new ArrayList<String>();
    args.add(script);
    args.addAll(Arrays.asList(argumentsProvider.getArguments()));
    final org.jetbrains.plugins.ruby.ruby.run.Runner runner = org.jetbrains.plugins.ruby.ruby.run.RunnerUtil.getRunner(sdk, module.getProject());
    final com.intellij.execution.configurations.GeneralCommandLine commandLine =
      runner.createCommandLine(workingDir, true, argumentsProvider.getAdditionalEnvs(), sdk, null, sdk.getHomePath(),
                               args.toArray(new String[args.size()]));
    try {
      final com.intellij.execution.process.ProcessHandler handler = runner.createProcessHandler(commandLine, null, false);
      if (listener != null) handler.addProcessListener(listener);
      handler.addProcessListener(new com.intellij.execution.process.ProcessAdapter() {
        @Override
        public void processTerminated(com.intellij.execution.process.ProcessEvent event) {
          for (com.intellij.openapi.vfs.VirtualFile root : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getContentRoots()) {
            // Each content root is refreshed asynchronously and recursively, so the VFS picks up
            // the files the script wrote; the listener does not wait for the refresh to finish.
            root.refresh(true, true);
          }
        }
      });
      final com.intellij.execution.filters.TextConsoleBuilder builder =
        com.intellij.execution.filters.TextConsoleBuilderFactory.getInstance().createBuilder(module.getProject());
      if (filters != null) {
        for (com.intellij.execution.filters.Filter filter : filters) builder.addFilter(filter);
      }
      final com.intellij.execution.ui.ConsoleView console = builder.getConsole();
      // The console is attached before startNotify, so it receives the process's output from the
      // very start.
      console.attachToProcess(handler);
      // the console's tab in the run tool window
      com.intellij.execution.ExecutionManager.getInstance(module.getProject()).getContentManager().showRunContent(
        com.intellij.execution.executors.DefaultRunExecutor.getRunExecutorInstance(),
        new com.intellij.execution.ui.RunContentDescriptor(console, handler, console.getComponent(), title));
      // BACKGROUND_TASK_WITH_PROGRESS: the process goes on in the background and this returns at once
      handler.startNotify();
    }
    catch (ExecutionException e) {
      // When the process cannot be created, the error is reported with the script path and no
      // console is shown.
      org.jetbrains.plugins.ruby.ruby.run.RunnerUtil.reportErrorsIfNeeded(module.getProject(), title, script, e.getMessage());
    }
  }

  /**
   * Reads the stream to its end into the buffer and closes it; a read error ends the copy quietly
   * and keeps what was read so far.
   */
  private static void copy(InputStream in, ByteArrayOutputStream out) {
    try (InputStream input = in) {
      input.transferTo(out);
    }
    catch (IOException ignored) {
    }
  }
}
