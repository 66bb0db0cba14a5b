/*
 * Builds the Ruby process command line that runs Test::Unit or Shoulda tests for an
 * RTestUnitRunConfiguration. createRunCommandLine starts from the default Ruby command line and
 * adds test-framework setup to its environment. It then picks what to run from the configuration's
 * test type: a single test file, a test file plus a --name filter, or a bundled folder runner that
 * reads its inputs from environment variables. When DRb is enabled and Ruby debug mode is off, a
 * Spork runner script is placed first and the test file becomes its argument. Runner options from
 * the configuration are appended last to the parameter group that was created.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathMappingSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.spork.SporkUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;

public class RTestUnitRunCommandLineState extends RAbstractTestsCommandLineState {
  @NonNls
  public static final String RTEST_UNIT_FRAMEWORK_PROPERTY = "RubyTestUnit";
  @NonNls
  public static final String ENV_KEY_TESTUNIT_LOADPATH_PATCH = "RUBYMINE_TESTUNIT_REPORTER";
  @NonNls
  public static final String ENV_KEY_IDEA_TUNIT_DRB_RUNNER_PATH = "INTELLIJ_IDEA_TUNIT_DRB_RUNNER_PATH";
  @NonNls
  private static final String folderRunnerScriptPath = "rb/testing/runner/tunit_or_minitest_in_folder_runner.rb";
  @NonNls
  public static final String TESTS_CHOOSE_METHOD_PARAMETER = "--name=";
  @NonNls
  private static final String runnerGroupId = "ruby.tests.testunit.runner";
  /**
   * Option keys that, if any is found in the runner options, make isGUIRunnerEnabled return false
   * and so stop the test runner console from being attached.
   */
  @NonNls
  private static final String[] guiRunnerFlags = {"-r", "--runner", "--console", "--fox", "--gtk"};

  /**
   * Frameworks passed to the framework setup when the console is attached, and serialized into an
   * environment variable for folder runs.
   */
  private static final List<SupportedTestFramework> supportedFrameworks =
          Arrays.asList(SupportedTestFramework.TEST_UNIT, SupportedTestFramework.SHOULDA);

  public RTestUnitRunCommandLineState(RTestUnitRunConfiguration configuration, ExecutionEnvironment environment) {
    super(configuration, environment);
  }

  @Override
  public RTestUnitRunConfiguration getConfig() {
    return (RTestUnitRunConfiguration)super.getConfig();
  }

  /**
   * Each branch of the switch below assigns runnerParamsGroup, so the final addParams always has a
   * group to append runner options to.
   */
  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    RTestUnitRunConfiguration config = getConfig();
    RubyCommandLineData rubyData = createDefaultCommandLine(config, getRunnerId());
    GeneralCommandLine commandLine = rubyData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    assert commandLine != null;
    Map<String, String> envs = commandLine.getEnvParams();
    assert envs != null;

    Sdk sdk = config.getSdk();
    assert sdk != null;
    AbstractRubyTestsRunConfigurationParams.TestType testType = config.getTestType();
    // Combines the SDK runner's default mappings with the configuration's own; convertToRemote
    // uses them to turn local paths into the paths the Ruby process sees.
    PathMappingSettings mappingSettings = RubySdkUtil.getRubySdkAdditionalData(sdk).getRunner(config.getProject())
    .addDefaultMappings(config.getMappingSettings());
    Module module = config.getModule();
    // Framework setup happens only if the console is attached or the run covers a folder. A folder
    // run without the console gets an empty framework list, and the frameworks travel through
    // TEAMCITY_RAKE_RUNNER_USED_FRAMEWORKS instead.
    if (isGuiRunnerEnabledForConfig()) {
      configureTestFrameworkSupport(envs, sdk, module, mappingSettings);
    }
    else if (testType == AbstractRubyTestsRunConfigurationParams.TestType.ALL_IN_FOLDER) {
      RakeRunConfigurationUtil.configureTestFrameworksSupport(envs, sdk, module, Collections.<SupportedTestFramework>emptyList(),
                                                              mappingSettings);
      envs.put("TEAMCITY_RAKE_RUNNER_USED_FRAMEWORKS", SupportedTestFramework.serialize(supportedFrameworks));
    }

    String testScriptPath = config.getTestScriptPath();
    // DRb is skipped whenever Ruby debug mode is on, even if the configuration enables it.
    boolean drbSupportEnabled = config.isDrbEnabled() && !isInRubyDebugMode();
    String sporkPath = null;
    ParamsGroup runnerParamsGroup = null;
    if (drbSupportEnabled) {
      sporkPath = getSporkRunnerPath();
      // A missing Spork runner fails the launch here, before any test parameters are added.
      if (sporkPath == null) {
        throw new ExecutionException(RBundle.message("execution.error.testunit.spork.script.not.found"));
      }
      // the folder runner receives the drb runner path through the environment instead
      if (!(testType == AbstractRubyTestsRunConfigurationParams.TestType.ALL_IN_FOLDER)) {
        runnerParamsGroup = addExecutionScriptGroup(runnerGroupId, rubyData, commandLine, sporkPath); 
      }
    }

    SporkUtil.showDebuggingInfo(config.getProject(), config.isDrbEnabled(), isInRubyDebugMode());
    switch (testType) {
      case TEST_SCRIPT:
        // If Spork already runs as the script, the test file is passed to it as an argument in
        // remote form; otherwise the test file itself becomes the executed script.
        if (runnerParamsGroup != null) {
          //Runner already added
          addParams(runnerParamsGroup, mappingSettings.convertToRemote(testScriptPath));
        } else {
          runnerParamsGroup = addExecutionScriptGroup(runnerGroupId, rubyData, commandLine, testScriptPath);
        }
        break;
      case TEST_METHOD:
        if (runnerParamsGroup != null) {
          //Runner already added
          addParams(runnerParamsGroup, mappingSettings.convertToRemote(testScriptPath));
        } else {
          runnerParamsGroup = addExecutionScriptGroup(runnerGroupId, rubyData, commandLine, testScriptPath);
        }
        String testMethodName = config.getTestMethodName();
        // Shoulda names are wrapped in a quoted regexp anchored with \A, and special characters
        // are escaped by escapeToRegexp. Any other name is passed literally: for test_add the
        // argument becomes --name="test_add".
        if (ShouldaUtil.isShouldaTestMethodName(testMethodName)){
          // Shoulda test names are matched by an anchored regexp
          addParams(runnerParamsGroup, "\"" + TESTS_CHOOSE_METHOD_PARAMETER + "/\\A" + StringUtil.escapeToRegexp(testMethodName) + "/\"");
        }
        else {
          addParams(runnerParamsGroup, TESTS_CHOOSE_METHOD_PARAMETER + "\"" + testMethodName + '"');
        }
        break;
      case ALL_IN_FOLDER:
        // A folder run passes the folder, the file mask and the working directory through the
        // environment rather than as arguments. Both paths are converted to remote form first.
        String testsFolderPath = mappingSettings.convertToRemote(config.getTestsFolderPath());
        envs.put("INTELLIJ_IDEA_RUN_CONF_FOLDER_PATH", testsFolderPath);
        envs.put("INTELLIJ_IDEA_RUN_CONF_SEARCH_MASK", config.getTestFileMask());
        addWorkDirParameter(envs, mappingSettings.convertToRemote(config.getWorkingDirectory()));
        // With DRb on, the folder runner gets the Spork path and the launcher arguments from a
        // second default run command line. That line is built over the same env map, so it sees
        // the values set above.
        if (drbSupportEnabled) {
          envs.put("INTELLIJ_IDEA_TUNIT_DRB_RUNNER_PATH", sporkPath);
          final RubyCommandLineData runRubyData = createDefaultRunCommandLine(config, commandLine.getEnvParams());
          GeneralCommandLine runCmdLine = runRubyData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
          assert runCmdLine != null;
          RunConfigurationUtil.writeLauncherArgsToEnv(envs, runCmdLine);
        }
        String scriptPath = RubySupportLoader.getScriptFullPath(folderRunnerScriptPath);
        assert scriptPath != null;
        runnerParamsGroup = addExecutionScriptGroup(runnerGroupId, rubyData, commandLine, scriptPath);
        break;
    }

    // Runner options always go last, after the script and any --name argument.
    addParams(runnerParamsGroup, config.getRunnerOptions());
    return rubyData;
  }

  /**
   * Returns true unless containsOptionKey finds any of guiRunnerFlags in the runner options. For
   * example, options holding --console turn it off.
   */
  public static boolean isGUIRunnerEnabled(RTestUnitRunConfiguration config) {
    final String runnerOptions = config.getRunnerOptions();
    for (String s : guiRunnerFlags) {
      if (containsOptionKey(runnerOptions, s)) return false;
    }
    return true;
  }

  private boolean isGuiRunnerEnabledForConfig() {
    return isGUIRunnerEnabled(getConfig());
  }

  @Override
  protected boolean shouldAttachTestRunnerConsole() {
    return isGuiRunnerEnabledForConfig();
  }

  @Override
  @NotNull
  protected String getFrameworkName() {
    return RTEST_UNIT_FRAMEWORK_PROPERTY;
  }
  
  /**
   * Registers both supported frameworks in envs. It is public and static, so it can be called
   * without a command line state.
   */
  public static void configureTestFrameworkSupport(@NotNull Map<String, String> envs, @NotNull Sdk sdk, @Nullable Module module,
                                                   @NotNull PathMappingSettings mappingSettings) throws ExecutionException {
    RakeRunConfigurationUtil.configureTestFrameworksSupport(envs, sdk, module, supportedFrameworks, mappingSettings);
  }

  @Nullable
  private String getSporkRunnerPath() {
    RTestUnitRunConfiguration conf = getConfig();
    final Sdk alternativeSdk = conf.getAlternativeSdk();
    return SporkUtil.determinePreferredTUnitSporkDrbRunnerExecutablePath(conf.getModule(), conf.shouldUseAlternativeSdk() ? alternativeSdk : null);
  }
}
