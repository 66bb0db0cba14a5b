/*
 * Static helpers that Ruby run configurations share. Some fill in parameters: Rails environment,
 * interpreter args, launcher variables and port forwarding. Others join argument arrays into one
 * string or check the SDK and working directory. The checks all go through
 * throwExecutionOrRuntimeException, where the isExecution flag decides whether a problem stops a
 * launch or only marks the configuration invalid. executeConfiguration starts a configuration
 * through the Run executor, and the int/string pair converts numeric settings to and from text.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerRegistry;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/** Checks and helpers shared by the Ruby run configurations. */
public class RunConfigurationUtil {
  /**
   * Environment variable names; writeLauncherArgsToEnv sets the two launcher ones.
   */
  public static final String RAILS_ENV = "RAILS_ENV";
  public static final String RUBY_LAUNCHER_EXECUTABLE = "RUBY_LAUNCHER_EXECUTABLE";
  public static final String RUBY_LAUNCHER_ARGS = "RUBY_LAUNCHER_ARGS";

  /** For a module with a Rails application, runs the configuration in the given Rails environment (RAILS_ENV). */
  public static void setRailsTestEnvironment(@NotNull final AbstractRubyRunConfigurationParams params, @Nullable final Module module,
                                             @NotNull final String environment) {
    // Does nothing without a module, or when RailsApp finds no Rails application in it, so plain
    // Ruby modules keep their environment.
    if (module == null || org.jetbrains.plugins.ruby.rails.model.RailsApp.fromModule(module) == null) return;
    // Puts the value into a copy and then calls setEnvs, rather than changing the map getEnvs
    // returned; an existing RAILS_ENV value is replaced.
    final Map<String, String> envs = new HashMap<String, String>(params.getEnvs());
    envs.put(RAILS_ENV, environment);
    params.setEnvs(envs);
  }

  /** For a module with a Rails application, runs the configuration in the "test" Rails environment. */
  public static void setRailsDefaultTestEnvironment(@NotNull final AbstractRubyRunConfigurationParams params, @Nullable final Module module) {
    setRailsTestEnvironment(params, module, "test");
  }

  /** Gives the configuration the interpreter arguments. */
  public static void setupRubyArgs(@NotNull final AbstractRubyRunConfigurationParams params, @Nullable final String rubyArgs) {
    // Null becomes an empty string, so params never get null ruby args from here.
    params.setRubyArgs(rubyArgs == null ? "" : rubyArgs);
  }

  /**
   * Puts how the interpreter is started (its path and arguments, as the command line has them) into envs, for a runner
   * script that starts further interpreters the same way.
   */
  public static void writeLauncherArgsToEnv(@NotNull final Map<String, String> envs, @NotNull final GeneralCommandLine commandLine) {
    // Reads the command line as it is now, so this must run after the interpreter and its
    // arguments are set; parameters added later are not captured.
    envs.put(RUBY_LAUNCHER_EXECUTABLE, commandLine.getExePath());
    // getParametersString joins the parameters into one string.
    envs.put(RUBY_LAUNCHER_ARGS, commandLine.getParametersList().getParametersString());
  }

  /** Records a forwarding for the process start, which opens a tunnel for each one. */
  public static void addPortForwarding(@NotNull final UserDataHolderBase data, @NotNull final PortForwarding forwarding) {
    // The list is made on first use and stored under the key, so later calls append to the same
    // collection in call order, duplicates included.
    Collection<PortForwarding> forwardings = data.getUserData(RubyCommandLineData.PORT_FORWARDING_KEY);
    if (forwardings == null) {
      forwardings = new ArrayList<PortForwarding>();
      data.putUserData(RubyCommandLineData.PORT_FORWARDING_KEY, forwardings);
    }
    forwardings.add(forwarding);
  }

  /** The arguments as one string, each one quoted when it holds a space. */
  @NotNull
  public static String collectArguments(@Nullable final String[] args) {
    // Null yields an empty string, never null.
    if (args == null) return "";
    final StringBuilder result = new StringBuilder();
    for (String arg : args) {
      if (result.length() > 0) result.append(' ');
      // Only arguments holding a space or a tab get double quotes, and quotes inside an argument
      // are left as they are. For example, -e, puts 1 and x give: -e "puts 1" x.
      result.append(arg.indexOf(' ') >= 0 || arg.indexOf('\t') >= 0 ? "\"" + arg + "\"" : arg);
    }
    return result.toString();
  }

  @NotNull
  public static String argsToString(@Nullable final String[] args) {
    // Gives exactly the same result as collectArguments.
    return collectArguments(args);
  }

  /** The configuration needs a valid Ruby SDK: its module's one, or the alternative one chosen. */
  public static void inspectSDK(@NotNull final AbstractRubyRunConfiguration configuration, final boolean isExecution) throws Exception {
    final Sdk sdk = configuration.getSdk();
    if (sdk == null) {
      // With no SDK, the message names the missing alternative SDK path if one was chosen, and
      // otherwise says the module has none.
      throwExecutionOrRuntimeException(configuration.shouldUseAlternativeSdk()
                                       ? "Ruby SDK " + configuration.getAlternativeSdkPath() + " is not found"
                                       : "Ruby SDK is not specified for the module", isExecution);
    }
    else if (!RubySdkUtil.isSDKValid(sdk)) {
      // An SDK exists but RubySdkUtil rejects it; the message shows its home path.
      throwExecutionOrRuntimeException("Ruby interpreter " + sdk.getHomePath() + " is not valid", isExecution);
    }
  }

  /** A working directory, when given (or when required), must be an existing folder. */
  public static void inspectWorkingDirectory(final boolean required, @NotNull final AbstractRubyRunConfiguration configuration,
                                             final boolean isExecution) throws Exception {
    final String dir = configuration.getWorkingDirectory();
    // Blank or whitespace-only text counts as not given.
    if (StringUtil.isEmptyOrSpaces(dir)) {
      if (required) {
        throwExecutionOrRuntimeException("Working directory is not specified", isExecution);
      }
      return;
    }
    // The trimmed path is checked, and a relative one resolves against the IDE process's current
    // directory; the message shows the untrimmed value.
    if (!new File(dir.trim()).isDirectory()) {
      throwExecutionOrRuntimeException("Working directory " + dir + " does not exist", isExecution);
    }
  }

  /** A failure stops a run (ExecutionException) or is only reported while editing (RuntimeConfigurationException). */
  public static void throwExecutionOrRuntimeException(final String message, final boolean isExecution) throws Exception {
    // Both branches throw. The declared Exception covers both checked types, so callers must catch
    // or declare Exception.
    if (isExecution) {
      throw new ExecutionException(message);
    }
    throw new RuntimeConfigurationException(message);
  }

  /** New settings with a configuration of the factory, named name. */
  public static RunnerAndConfigurationSettings createSettings(@NotNull final Project project, @NotNull final RubyRunConfigurationFactoryBase factory,
                                                              @NotNull final String name) {
    return com.intellij.execution.RunManager.getInstance(project).createRunConfiguration(name, factory);
  }

  /**
   * Runs the configuration as the host's Run action does: the program runner that takes it under the Run executor starts
   * it and shows its console; callback hears of the started run. A failure to start is shown as an error.
   */
  public static void executeConfiguration(@NotNull final Module module, @NotNull final RunManagerEx runManager,
                                          @NotNull final RunnerAndConfigurationSettings settings,
                                          @Nullable final ProgramRunner.Callback callback) {
    final Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    // The registry picks the runner for this configuration under the Run executor id.
    final ProgramRunner runner = RunnerRegistry.getInstance().getRunner(DefaultRunExecutor.EXECUTOR_ID, settings.getConfiguration());
    // With no runner nothing happens and callback is never called.
    if (runner == null) return;
    try {
      // The environment carries the given settings, so the runner sees the same
      // RunnerAndConfigurationSettings the caller passed.
      runner.execute(executor, new ExecutionEnvironment(settings.getConfiguration(), module.getProject(), null, null, settings), callback);
    }
    catch (ExecutionException e) {
      // Only ExecutionException is caught and shown, titled with the configuration's name; other
      // exceptions propagate.
      Messages.showErrorDialog(e.getMessage(), settings.getConfiguration().getName());
    }
  }

  /** The number the text holds, or defaultValue when it holds none. */
  public static int getIntByString(@Nullable final String text, final int defaultValue) {
    // The text is trimmed first, so " 8080 " gives 8080, while an empty string or "abc" gives
    // defaultValue.
    if (text == null) return defaultValue;
    try {
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /** The number as text, or defaultText for the value that stands for "none". */
  public static String getStringByInt(final int value, final int noneValue, final String defaultText) {
    // Counterpart of getIntByString for a sentinel value. With noneValue -1 and defaultText "", -1
    // shows as an empty field and 1234 as "1234".
    return value == noneValue ? defaultText : String.valueOf(value);
  }
}
