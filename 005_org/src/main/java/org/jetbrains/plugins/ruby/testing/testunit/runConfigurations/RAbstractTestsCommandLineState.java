/*
 * Base command-line state for Ruby test runs: it starts the process, attaches a console and wraps
 * both in an execution result. By default the console is the SM test runner view, named after the
 * subclass's framework, with a stack-trace filter rooted at the working directory. Subclasses can
 * opt out and get the inherited Ruby console instead. On either path the console gets the
 * inherited message filters, plus filters from every console filter provider extension and a
 * file-links filter. Environment-variable keys and small helpers for building test launcher
 * arguments are shared with subclasses.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.testframework.autotest.ToggleAutoTestAction;
import com.intellij.execution.testframework.sm.SMTestRunnerConnectionUtil;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunner;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.ruby.run.filters.RStackTraceFilter;

public abstract class RAbstractTestsCommandLineState extends RubyAbstractCommandLineState {
  /**
   * Names of environment variables for the launched test process; of these, only ENV_KEY_WORK_DIR
   * is written in this class, by addWorkDirParameter.
   */
  @NonNls public static final String ENV_KEY_USE_CONSOLE_RUNNER = "INTELLIJ_IDEA_RUN_CONF_USE_CONSOLE_RUNNER";
  @NonNls public static final String ENV_KEY_FOLDER_PATH = "INTELLIJ_IDEA_RUN_CONF_FOLDER_PATH";
  @NonNls public static final String ENV_KEY_SEARCH_MASK = "INTELLIJ_IDEA_RUN_CONF_SEARCH_MASK";
  @NonNls public static final String ENV_KEY_WORK_DIR = "INTELLIJ_IDEA_RUN_CONF_WORKING_DIR";
  @NonNls public static final String ENV_KEY_RUBY_ARGS_STRING = "INTELLIJ_IDEA_RUN_CONF_RUBY_ARGS";
  @NonNls public static final String ENV_KEY_RUNNER_GEM_REQUIREMENT = "INTELLIJ_IDEA_RUN_CONF_RUNNER_GEM_REQUIREMENT";
  @NonNls public static final String ENV_KEY_IDEA_LAUNCHER_CMDLINE = "INTELLIJ_IDEA_RUN_CONF_LAUNCHER_CMDLINE";


  protected RAbstractTestsCommandLineState(final AbstractRubyRunConfiguration config, final ExecutionEnvironment env) {
    super(config, env);
    // The console builder is initialized after the superclass constructor has taken the
    // configuration and environment.
    initConsoleBuilder();
  }

  /**
   * The name is used both for the SM console properties and for attaching the test runner console,
   * so it must not be null.
   */
  @NotNull
  protected abstract String getFrameworkName();

  @Override
  @NotNull
  public ConsoleView createAndAttachConsole(@NotNull Project project,
                                            @NotNull ProcessHandler processHandler,
                                            @NotNull Executor executor) throws ExecutionException {
    final ConsoleView consoleView;
    // Defaults to true; a subclass returning false gets the superclass console with no test tree.
    if (shouldAttachTestRunnerConsole()) {
      final String testFrameworkName = getFrameworkName();
      final AbstractRubyRunConfiguration runConfiguration = getConfig();
      final SMTRunnerConsoleProperties consoleProperties = new SMTRunnerConsoleProperties(runConfiguration, testFrameworkName, executor);
      // Stack-trace locations are resolved against the run configuration's working directory.
      consoleProperties.addStackTraceFilter(new RStackTraceFilter(project, runConfiguration.getWorkingDirectory()));
      consoleView = SMTestRunnerConnectionUtil.createAndAttachConsole(testFrameworkName, processHandler, consoleProperties, getRunnerSettings(),
                                                                      getConfigurationSettings());
    }
    else {
      consoleView = super.createAndAttachConsole(project, processHandler, executor);
    }
    // Filters are added on both branches, so a plain console also gets the test filters.
    addMessageFilters(consoleView);

    return consoleView;
  }

  @Override
  @NotNull
  public ExecutionResult execute(@NotNull Executor executor, @NotNull ProgramRunner runner) throws ExecutionException {
    // The process is started first, and the console is then attached to its handler.
    final ProcessHandler processHandler = startProcess();
    final ConsoleView consoleView = createAndAttachConsole(getConfig().getProject(), processHandler, executor);
    final DefaultExecutionResult executionResult = new DefaultExecutionResult(consoleView, processHandler, createActions(consoleView, processHandler, executor));

    // The auto-test toggle is offered as a restart action only when the runner is a RubyRunner.
    if (runner instanceof RubyRunner) {
      executionResult.setRestartActions(new AnAction[]{new ToggleAutoTestAction()});
    }

    return executionResult;
  }

  protected boolean shouldAttachTestRunnerConsole() {
    return true;
  }

  @Override
  protected List<Filter> createConsoleMessageFilters() {
    final AbstractRubyRunConfiguration conf = getConfig();
    final List<Filter> filters = super.createConsoleMessageFilters();
    // The common test filters are appended to the inherited list in place, with a null relative
    // path for the file-links filter.
    filters.addAll(commonTestsFilters(conf.getProject(), conf.getModule(), conf.getSdk(), conf, null));
    return filters;
  }

  public static List<Filter> commonTestsFilters(@NotNull final Project project,
                                                @Nullable final Module module,
                                                @Nullable final Sdk sdk,
                                                @NotNull final AbstractRubyRunConfigurationParams params,
                                                @Nullable final String relativePath) {
    final List<Filter> filters = new ArrayList<Filter>();

    // Every provider receives the same working directory and SDK. Providers returning null are
    // skipped, and the rest keep extension order.
    final String path = params.getWorkingDirectory();
    for (final RubyConsoleFilterProvider filterProvider : RubyConsoleFilterProvider.EP_NAME.getExtensions()) {
      final Filter filter = filterProvider.createFilter(project, path, sdk);
      if (filter != null) {
        filters.add(filter);
      }
    }

    // The file-links filter is always appended last, even when module or relativePath is null.
    filters.add(new RFileLinksFilter(module, relativePath));

    return filters;
  }

  protected static void addWorkDirParameter(Map<String, String> myEnv, String path) {
    // A null or empty path is skipped, leaving any earlier value under the key unchanged.
    if (!StringUtil.isEmpty(path)) {
      myEnv.put(ENV_KEY_WORK_DIR, path);
    }
  }

  private void addMessageFilters(final ConsoleView consoleView) {
    final List<Filter> filters = createConsoleMessageFilters();
    for (Filter filter : filters) {
      consoleView.addMessageFilter(filter);
    }
  }

  /**
   * The arguments "-n foo" match key "-n" through the startsWith check. For a "--" key, "a
   * --name=x" matches "--name" through the " key=" check. The endsWith check has no space test, so
   * "x-n" also matches "-n". A null argumentsString throws.
   */
  protected static boolean containsOptionKey(String argumentsString, String key) {
    return argumentsString.contains(" " + key + " ")
        || argumentsString.startsWith(key + " ")
        || argumentsString.endsWith(key)
        || (key.startsWith("--") && (argumentsString.contains(" " + key + "=") || argumentsString.startsWith(key + "=")));
  }

  /**
   * Wraps a gem version requirement in underscores for use as a command line argument.
   * @param requirement gem version requirement
   * @return the requirement surrounded by underscores
   */
  protected static String asGemVersionCmdlineArgument(String requirement) {
    // A null requirement gives "_null_" through string concatenation; an empty one gives "__".
    return "_" + requirement + "_";
  }
}
