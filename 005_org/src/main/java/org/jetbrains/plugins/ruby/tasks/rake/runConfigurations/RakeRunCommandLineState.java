/*
 * Turns a RakeRunConfiguration into a runnable process state with its console, filters and process
 * handler. For the console builder, the process handler and the runner id, the code first asks the
 * registered RakeConsoleModifier extensions and uses the first one whose isApplicable accepts the
 * configuration. Otherwise it falls back to the inherited test-state behaviour. createCommandLine
 * may build the command with a runner id supplied by a modifier, but it records the caller's id on
 * the command line. A test runner console is requested whenever any test framework is attached.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.RubyConsoleFilterProvider;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.filters.RFileLinksFilter;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.RAbstractTestsCommandLineState;

public class RakeRunCommandLineState extends RAbstractTestsCommandLineState {
  @NonNls
  private static final String RAKE_NAME = "Rake";
  @NonNls
  public static final String CUCUMBER_FRAMEWORK_PROPERTY = "Cucumber";

  public RakeRunCommandLineState(final RakeRunConfiguration config, final ExecutionEnvironment environment) {
    super(config, environment);
  }

  @Override
  public RakeRunConfiguration getConfig() {
    return (RakeRunConfiguration)super.getConfig();
  }

  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    return createCommandLine(getConfig(), getRunnerId(), shouldAttachTestRunnerConsole());
  }

  public static RubyCommandLineData createCommandLine(RakeRunConfiguration config, String runnerId, boolean attachTestRunner) throws ExecutionException {
    // The command line is built with the possibly overridden id, while the unmodified runnerId is
    // the one stored below.
    final String overridenRunnerId = overrideRunnerId(config, runnerId);
    final RubyCommandLineData commandLineData= config.createCommandLine(overridenRunnerId, attachTestRunner);
    final GeneralCommandLine commandLine =  commandLineData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    assert commandLine != null;
    // remember the runner id as it was before any console modifier overrode it
    commandLine.putUserData(RakeConsoleModifier.ORIGINAL_RUNNER_ID, runnerId);
    return commandLineData;
  }

  @Override
  @NotNull
  protected String getFrameworkName() {
    // A specific name is reported only when exactly one framework is attached: [RSPEC] gives
    // "RSpec", while an empty list or [RSPEC, CUCUMBER] keeps "Rake".
    final List<SupportedTestFramework> frameworks = getConfig().getAttachedTestFrameworks();
    String frameworkName = RAKE_NAME;
    if(frameworks.size() == 1) {
      final SupportedTestFramework framework = frameworks.get(0);
      switch (framework) {
        case TEST_UNIT:
          frameworkName = "RubyTestUnit";
          break;
        case RSPEC:
          frameworkName = "RSpec";
          break;
        case CUCUMBER:
          frameworkName = "Cucumber";
          break;
        default:
          break;
      }
    }
    return frameworkName;
  }

  @NotNull
  @Override
  public ConsoleView createAndAttachConsole(@NotNull Project project, @NotNull ProcessHandler processHandler, @NotNull Executor executor) throws ExecutionException {
    final ConsoleView console = super.createAndAttachConsole(project, processHandler, executor);
    // refresh the file system once the rake process has terminated
    processHandler.addProcessListener(new ProcessAdapter() {
      @Override
      public void processTerminated(ProcessEvent event) {
        // Rake tasks may write files, so the IDE's view of the disk is brought up to date without
        // blocking the listener.
        VirtualFileManager.getInstance().asyncRefresh(null);
      }
    });
    return console;
  }

  @Override
  protected void initConsoleBuilder() {
    final RakeRunConfiguration runConfiguration = getConfig();
    // Only the first applicable modifier is used. Its builder replaces the default one, and the
    // early return skips super.initConsoleBuilder, so the message filters are attached here by
    // hand.
    for (RakeConsoleModifier consoleModifier : RakeConsoleModifier.EP_NAME.getExtensions()) {
      if (consoleModifier.isApplicable(runConfiguration)) {
        final TextConsoleBuilder consoleBuilder = consoleModifier.createConsoleBuilder(runConfiguration);
        setConsoleBuilder(consoleBuilder);
        for (Filter filter : createConsoleMessageFilters()) {
          consoleBuilder.addFilter(filter);
        }
        return;
      }
    }

    super.initConsoleBuilder();
  }

  @Override
  protected List<Filter> createConsoleMessageFilters() {
    // Extends the inherited filter list in place. Providers that return null are skipped, and the
    // RFileLinksFilter for the configuration's module always comes last.
    final List<Filter> filters = super.createConsoleMessageFilters();

    final RakeRunConfiguration configuration = getConfig();
    final Project project = configuration.getProject();
    final String directory = configuration.getWorkingDirectory();
    final Sdk sdk = configuration.getSdk();
    // add filters from all registered console filter providers

    for (RubyConsoleFilterProvider consoleFilterProvider : RubyConsoleFilterProvider.EP_NAME.getExtensions()) {
      final Filter filter = consoleFilterProvider.createFilter(project, directory, sdk);
      if (filter != null)
        filters.add(filter);
    }

    // Custom filter
    filters.add(new RFileLinksFilter(configuration.getModule()));

    return filters;
  }

  @Override
  protected boolean shouldAttachTestRunnerConsole() {
    // True as soon as at least one test framework is attached; an empty list runs rake without the
    // test runner console.
    return !getConfig().getAttachedTestFrameworks().isEmpty();
  }

  @Override
  protected ProcessHandler createOSProcessHandler(@NotNull GeneralCommandLine commandLine, boolean shouldAttachTestRunnerConsole)
    throws ExecutionException {
    // The first applicable modifier builds the handler with the current runner id; the
    // shouldAttachTestRunnerConsole flag reaches only the default handler.
    for (RakeConsoleModifier consoleModifier : RakeConsoleModifier.EP_NAME.getExtensions()) {
      if (consoleModifier.isApplicable(getConfig())) {
        return consoleModifier.createProcessHandler(getConfig(), commandLine, getRunnerId());
      }
    }
    return super.createOSProcessHandler(commandLine, shouldAttachTestRunnerConsole);
  }

  @NotNull
  private static String overrideRunnerId(@NotNull RakeRunConfiguration config, @NotNull String runnerId) throws ExecutionException {
    // Applicable modifiers that return null do not end the search. The first non-null override
    // wins, and with none the given runnerId is returned unchanged.
    for (RakeConsoleModifier consoleModifier : RakeConsoleModifier.EP_NAME.getExtensions()) {
      if (consoleModifier.isApplicable(config)) {
        final String overridenRunnerId = consoleModifier.overrideRunnerId(runnerId);
        if (overridenRunnerId != null) {
          return overridenRunnerId;
        }
      }
    }
    return runnerId;
  }
}
