/*
 * Builds the process command line for running one Thor task. The default Ruby command line for the
 * configuration is created first. The Thor executable is then looked up from the configuration's
 * SDK and module. When it is found, a script group is added holding the executable path, the task
 * name, the split task arguments and, if enabled, the trace flag, in that order. When no
 * executable is found, the default command line is returned without any Thor script.
 */
package org.jetbrains.plugins.ruby.tasks.thor.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.io.FileUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.thor.ThorUtil;

public class ThorCommandLineState extends RubyAbstractCommandLineState {
  @NonNls
  private static final String RUNNER_ID = "ruby.thor.runner";

  //-------------------------------------------------------------------------
  //                          Constructor
  //-------------------------------------------------------------------------
  public ThorCommandLineState(final ThorRunConfiguration config,
                                   final @NotNull ExecutionEnvironment env) {
    super(config, env);
  }

  // Accessors

  @Override
  public ThorRunConfiguration getConfig() {
    // The cast holds because the constructor only accepts a ThorRunConfiguration.
    return (ThorRunConfiguration) super.getConfig();
  }

  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    // The runner id comes from the base class, and the static helper takes it as a parameter so
    // other callers can build the same command line under their own id.
    return createCommandLine(getConfig(), getRunnerId());
  }

  //-------------------------------------------------------------------------
  //                          Helpers
  //-------------------------------------------------------------------------
  public static RubyCommandLineData createCommandLine(
      @NotNull ThorRunConfiguration config,
      String runnerId
  ) throws ExecutionException {
    final RubyCommandLineData cmd = createDefaultCommandLine(config, runnerId);
    // The GeneralCommandLine is stored as user data on the wrapper, and the script group must be
    // attached to that same object.
    final GeneralCommandLine commandLine = (GeneralCommandLine) cmd.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    final Sdk tmpSDK = config.getSdk();

    // prepare command-line arguments
    assert tmpSDK != null;
    // The assert is active only when assertions are enabled; otherwise a null SDK reaches the
    // lookup, which accepts a null SDK.
    final String exePath = ThorUtil.getThorExecutable(tmpSDK, config.getModule());

    // A null path leaves cmd exactly as createDefaultCommandLine built it.
    if (exePath != null) {
      // The group is registered under RUNNER_ID with the SDK runner's default mappings plus the
      // configuration's own mapping settings; the path is converted to the platform's separators,
      // so a/b/thor becomes a\b\thor on Windows.
      final ParamsGroup scriptParamsGroup = addExecutionScriptGroup(RUNNER_ID, cmd, 
          commandLine,
          RubySdkUtil.getRubySdkAdditionalData(tmpSDK).getRunner(config.getProject()).addDefaultMappings(
              config.getMappingSettings()),
          FileUtil.toSystemDependentName(exePath));

      // --> tasks to execute
      scriptParamsGroup.addParameter(config.getTaskName());

      // --> task arguments
      final String taskArgs = config.getTaskArgs();
      // Task arguments are split into separate parameters, honouring quotes; an empty
      // string adds nothing.
      if (!taskArgs.isEmpty()) {
          scriptParamsGroup.addParametersString(taskArgs);
      }

      // trace
      if (config.isOptionTraceEnabled()) {
        // The flag is added after the task arguments, so it is the last parameter thor receives.
        scriptParamsGroup.addParameter("--trace");
      }
    }
    return cmd;
  }
}
