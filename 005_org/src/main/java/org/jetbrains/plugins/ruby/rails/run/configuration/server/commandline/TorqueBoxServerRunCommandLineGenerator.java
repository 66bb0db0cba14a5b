/*
 * Builds the command line for a TorqueBox server, which must be deployed before it is run.
 * addEnvironmentVariables first adds debug settings when the debug runner is used, then deploys
 * the application synchronously; a failed deploy aborts the launch with an ExecutionException. The
 * environment is passed to the deploy step, so the run step receives only the "run" subcommand and
 * a bind address.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.rails.ExternalRailsSettings;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.Runner;
import org.jetbrains.plugins.ruby.ruby.run.RunnerUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.utils.OSUtil;

/**
 * Generates TorqueBox server commandline.
 */
public class TorqueBoxServerRunCommandLineGenerator extends BaseRailsServerRunCommandLineGenerator {
  /**
   * Name of the debug initializer script handed to the shared initializer setup when debugging.
   */
  private static final String torqueBoxDebugScript = "rubymine_torquebox_debug.rb";

  public TorqueBoxServerRunCommandLineGenerator(RailsServerRunConfiguration config) {
    super(config);
  }

  @Override
  public void addEnvironmentVariables(RailsServerRunConfiguration runConfig, RubyCommandLineData commandLineData, String runnerName)
      throws ExecutionException {
    // Debug wiring is added only for the runner named exactly "RubyDebugRunner"; every other
    // runner goes straight to deployment.
    if ("RubyDebugRunner".equals(runnerName)) {
      RailsServerInitializerUtil.setupDebugInitializer(runConfig,
          commandLineData,
          runnerName,
          torqueBoxDebugScript, 
          ExternalRailsSettings.getServerGemTitle(runConfig.getServerType()));

      final GeneralCommandLine commandLine = commandLineData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
      // The command line must already be stored in the launch data under COMMAND_LINE_KEY before
      // this method is called, because the environment variables below are written into it.
      assert commandLine != null;
      final Integer dispatcherPort = commandLineData.getCopyableUserData(RubyCommandLineData.DISPATCHER_KEY);
      // Without a dispatcher port the debug variables are skipped, while the initializer set up
      // above stays in place.
      if (dispatcherPort != null) {
        final Map<String, String> envParams = commandLine.getEnvParams();
        envParams.put("IDE_PROCESS_DISPATCHER", dispatcherPort.toString());

        // Appends the JRuby debug options to any existing JRUBY_OPTS value, separated by a space,
        // instead of replacing it.
        OSUtil.appendToEnvVariable("JRUBY_OPTS",
                "-X+O -J-Djruby.reflection=true -J-Djruby.compile.mode=OFF -J-Djruby.debug.fullTrace=true",
                envParams, " ");
      }
    }

    // Deployment runs for every runner, and only after the debug setup, so the launch never starts
    // against an undeployed application.
    deployApplication(runConfig);
  }

  private void deployApplication(RailsServerRunConfiguration runConfig) throws ExecutionException {
    // Looks up the gem executable whose gem name and executable name both equal the configured
    // server type.
    String script = GemUtil.getGemExecutableRubyScriptPath(myConfig.getModule(),
        myConfig.getSdk(),
        myConfig.getServerType(),
        myConfig.getServerType());
    final Sdk sdk = runConfig.getSdk();
    assert sdk != null;
    Runner runner = RunnerUtil.getRunner(sdk, runConfig.getProject());
    // Runs "<script> deploy --env=<rails environment>" in the working directory with the SDK home
    // path, so the environment is fixed at deploy time.
    final GeneralCommandLine commandLine = runner.createCommandLine(runConfig.getWorkingDirectory(),
                                                                    true,
                                                                    null,
                                                                    sdk,
                                                                    null,
                                                                    sdk.getHomePath(),
                                                                    script,
                                                                    "deploy",
                                                                    "--env=" + runConfig.getRailsEnvironmentType());
    // Blocks the calling thread, with a timeout of 30, until the deploy finishes.
    ProcessOutput output = runner.runCommandLine(runConfig.getProject(), new ExecutionModes.SameThreadMode(30), commandLine);

    String stdout = output != null ? output.getStdout() : null;
    // Success is judged only by "Deployed:" appearing in stdout; a null output or null stdout also
    // counts as failure, and the error message includes stderr when output exists.
    if (stdout == null || !stdout.contains("Deployed:")) {
      throw new ExecutionException("Failed to deploy " + ((output != null) ? output.getStderr() : ""));
    }
  }

  @Override
  @Nullable
  public String getServerScript() {
    String serverScript = GemUtil.getGemExecutableRubyScriptPath(myConfig.getModule(),
        myConfig.getSdk(),
        myConfig.getServerType(),
        myConfig.getServerType());
    if (serverScript != null) {
      return serverScript;
    }
    return super.getServerScript();
  }

  @Override
  public void addServerParameter(@NotNull String serverName, @NotNull ParamsGroup paramsGroup) {
    // The server name is ignored; the server is always started with the "run" subcommand.
    paramsGroup.addParameter("run");
  }

  @Override
  public void addEnvironmentParameter(@NotNull String environment, @NotNull ParamsGroup paramsGroup) {
    // environment is passed at deploy time instead
  }

  @Override
  public void addIpAddressAndPortParameters(@NotNull String ipAddress, int port, @NotNull ParamsGroup paramsGroup) {
    paramsGroup.addParameter("-b");
    paramsGroup.addParameter(ipAddress);
  }
}
