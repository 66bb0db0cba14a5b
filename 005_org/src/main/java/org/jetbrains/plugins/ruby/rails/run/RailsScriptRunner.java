package org.jetbrains.plugins.ruby.rails.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.run.ConsoleRunner;
import org.jetbrains.plugins.ruby.ruby.run.MergingCommandLineArgumentsProvider;
import org.jetbrains.plugins.ruby.ruby.run.RunContentDescriptorFactory;
import org.jetbrains.plugins.ruby.ruby.run.Runner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** Runs the scripts of a module's Rails application (script/rails, script/destroy, ...) with the module's Ruby SDK. */
public class RailsScriptRunner {
  private static final Logger LOG = Logger.getInstance(RailsScriptRunner.class.getName());

  private RailsScriptRunner() {
  }

  /**
   * Runs the interpreter with the provider's arguments (the script, relative to the application's folder, first) and
   * environment in the application's folder, its output in a console with the filters; the listener hears the
   * process's output and its end. The provider's SDK runs it, else the module's; without one nothing runs.
   * The console is shown as a run content under the title; its extra actions and the factory of its tab are the host's to show.
   */
  public static void runRailsScriptInConsole(@NotNull final Module module,
                                             @Nullable final ProcessListener listener,
                                             @Nullable final Filter[] filters,
                                             @Nullable final AnAction[] consoleActions,
                                             @NotNull final ConsoleRunner.ProcessLaunchMode mode,
                                             @NotNull final String title,
                                             @NotNull final MergingCommandLineArgumentsProvider argumentsProvider,
                                             @Nullable final RunContentDescriptorFactory descriptorFactory) {
    final Sdk sdk = argumentsProvider.getSdk() != null ? argumentsProvider.getSdk() : RubySdkType.findRubySdkForModule(module);
    if (sdk == null) {
      LOG.warn(title + ": no Ruby SDK for module " + module.getName());
      return;
    }
    final Runner runner = RunnerUtil.getRunner(sdk, module.getProject());
    final GeneralCommandLine commandLine = runner.createCommandLine(getApplicationPath(module), true,
                                                                   argumentsProvider.getAdditionalEnvs(), sdk, null,
                                                                   sdk.getHomePath(), argumentsProvider.getArguments());
    try {
      final ProcessHandler handler = runner.createProcessHandler(commandLine, null, false);
      if (listener != null) handler.addProcessListener(listener);
      final TextConsoleBuilder builder = TextConsoleBuilderFactory.getInstance().createBuilder(module.getProject());
      if (filters != null) {
        for (Filter filter : filters) builder.addFilter(filter);
      }
      final ConsoleView console = builder.getConsole();
      console.attachToProcess(handler);
      // the console's tab in the run tool window
      ExecutionManager.getInstance(module.getProject()).getContentManager().showRunContent(
        DefaultRunExecutor.getRunExecutorInstance(), new RunContentDescriptor(console, handler, console.getComponent(), title));
      // BACKGROUND_TASK_WITH_PROGRESS: the process goes on in the background and this returns at once
      handler.startNotify();
    }
    catch (ExecutionException e) {
      LOG.warn(title + ": " + e.getMessage());
    }
  }

  /** The folder of the module's Rails application, else its first content root; null without either. */
  @Nullable
  private static String getApplicationPath(@NotNull final Module module) {
    final VirtualFile home = RailsFacetUtil.getRailsAppHomeDir(module);
    if (home != null) return home.getPath();
    final VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
    return roots.length > 0 ? roots[0].getPath() : null;
  }
}
