/*
 * Builds the process command line that runs RSpec tests for an RSpecRunConfiguration.
 * createRunCommandLine starts from the base Ruby command line and may add TeamCity formatter
 * support to its environment. It then finds the spec runner and takes one of two paths. For a
 * single spec script (TEST_SCRIPT) the runner, script and options go in as parameters. For a whole
 * folder (ALL_IN_FOLDER) everything goes into environment variables read by a bundled folder
 * runner script. Drb, backtrace and user runner options are then appended to whichever parameter
 * group was made. The formatter is used only when the user's runner options name no formatter, and
 * the same check decides whether the test runner console is attached.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.rails.spork.SporkUtil;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.RAbstractTestsCommandLineState;

public class RSpecRunCommandLineState extends RAbstractTestsCommandLineState {
  /**
   * Framework name reported by getFrameworkName.
   */
  @NonNls
  public static final String RSPEC_FRAMEWORK_PROPERTY = "RSpec";

  // Called by spec runner script
  @NonNls
  public static final String ENV_KEY_SPEC_SCRIPT = "INTELLIJ_IDEA_RUN_CONF_SPEC_RUNNER_SCRIPT";
  // Idea rspec formatter class nameused by spec runner script
  @NonNls
  public static final String ENV_KEY_IDEA_RSPEC_FORMATTER_CLASS_NAME = "INTELLIJ_IDEA_RUN_CONF_IDEA_SPEC_FORMATTER_CLASS_NAME";
  // Idea rspec formatter path used by spec runner script
  @NonNls
  public static final String ENV_KEY_IDEA_RSPEC_FORMATTER_PATH = "INTELLIJ_IDEA_RUN_CONF_IDEA_SPEC_FORMATTER_PATH";

  // Rspec constants
  @NonNls
  public static final String RSPEC_RUNNER_OPTIONS_FORMATTER_SHORT_KEY = "-f";
  @NonNls
  public static final String RSPEC_RUNNER_OPTIONS_REQUIRE_KEY = "--require";
  /**
   * Required through --require in script mode and exported through
   * ENV_KEY_IDEA_RSPEC_FORMATTER_PATH in folder mode.
   */
  @NonNls
  public static final String RSPEC_RUNNER_OPTIONS_FORMATTER_PATH = "teamcity/spec/runner/formatter/teamcity/formatter";
  @NonNls
  public static final String RSPEC_RUNNER_OPTIONS_FORMATTER_KEY = "--format";
  /**
   * Formatter class given to --format in script mode and exported through
   * ENV_KEY_IDEA_RSPEC_FORMATTER_CLASS_NAME in folder mode.
   */
  @NonNls
  public static final String RSPEC_RUNNER_OPTIONS_FORMATTER_CLASS = "Spec::Runner::Formatter::TeamcityFormatter";
  @NonNls
  public static final String RSPEC_EXAMPLE_NAME_KEY = "--example";
  @NonNls
  public static final String RSPEC_DRB_KEY = "--drb";
  @NonNls
  public static final String RSPEC_FULL_BACKTRACE_KEY = "--backtrace";

  /**
   * Relative path resolved through RubySupportLoader.getScriptFullPath; in folder mode it becomes
   * the executable of the parameter group.
   */
  @NonNls
  private static final String SPECS_IN_FOLDER_RUNNER_SCRIPT = "rb/testing/runner/specs_in_folder_runner.rb";
  /**
   * Execution id of the RSpec runner script group
   */
  @NonNls
  private static final String RUNNER_EXECUTION_ID = "ruby.tests.rspec.runner";
  /**
   * RSpec version below this value has regexp filters for
   * "--example" argument, but in new versions (2.6.0+) they
   *  are removed.
   */
  @NonNls
  private static final String LEGACY_RSPEC_VERSION = "2.6";

  public RSpecRunCommandLineState(final RSpecRunConfiguration configuration,
                                  final ExecutionEnvironment environment) {
    super(configuration, environment);
  }

  @Override
  public RSpecRunConfiguration getConfig() {
    return (RSpecRunConfiguration)super.getConfig();
  }

  @Override
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    final RSpecRunConfiguration config = getConfig();

    final AbstractRubyTestsRunConfigurationParams.TestType testType = config.getTestType();

    //
    // Create command line
    //

    // Obtain base command line
    final RubyCommandLineData commandLineData = createDefaultCommandLine(config, getRunnerId());
    // The base command line travels as user data on the command line data object; the later steps
    // change it in place.
    final GeneralCommandLine cmdLine = (GeneralCommandLine)commandLineData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    assert cmdLine != null;

    // Entries for both test types are put straight into this map taken from the command line.
    final Map<String, String> envParams = cmdLine.getEnvParams();
    assert envParams != null;

    final Sdk sdk = config.getSdk();
    LOG.assertTrue(sdk != null);
    // The SDK runner's default mappings are added to the configuration's own mappings; every local
    // path below goes through convertToRemote with this result.
    final PathMappingSettings mappingSettings =
      RubySdkUtil.getRubySdkAdditionalData(sdk).
        getRunner(config.getProject()).
        addDefaultMappings(config.getMappingSettings());

    // Teamcity rspec formatter support
    if (shouldUseTeamcityFormatter()) {
      configureTestFrameworkSupport(envParams,
                                    sdk,
                                    config.getModule(),
                                    mappingSettings);
    }

    // Gather spec runnter script
    final String specRunnerExecutable = determineSpecRunnerPath(config.getModule());
    // determineSpecRunnerPath may return null, for example when a custom runner is selected but
    // its path is unset.
    LOG.assertTrue(specRunnerExecutable != null);

    // Runner gem version, may be empty
    final String rspecGemVersion = config.getRunnerGemVersion();

    final ParamsGroup paramsGroup;
    // An enum switch on a null test type throws NullPointerException; types other than the two
    // handled reach the default branch and throw.
    switch (testType) {
      case TEST_SCRIPT:
        // The spec runner is the group's executable; the gem version argument, when set, comes
        // before the spec script path.
        paramsGroup = addExecutionScriptGroup(RUNNER_EXECUTION_ID, commandLineData, cmdLine, specRunnerExecutable);
        if (!StringUtil.isEmpty(rspecGemVersion)) {
          paramsGroup.addParameter(asGemVersionCmdlineArgument(rspecGemVersion));
        }
        paramsGroup.addParameter(mappingSettings.convertToRemote(config.getTestScriptPath()));

        //
        // Teamcity formatter
        //
        if (shouldUseTeamcityFormatter()) {
          // These four parameters are added in this order: the require key, the formatter path,
          // the format key, then the formatter class.
          paramsGroup.addParameter(RSPEC_RUNNER_OPTIONS_REQUIRE_KEY);
          paramsGroup.addParameter(RSPEC_RUNNER_OPTIONS_FORMATTER_PATH);
          paramsGroup.addParameter(RSPEC_RUNNER_OPTIONS_FORMATTER_KEY);
          paramsGroup.addParameter(RSPEC_RUNNER_OPTIONS_FORMATTER_CLASS);
        }

        //
        // Focused test
        //
        { 
          final String filterName = config.getExampleNameFilter();
          if (!StringUtil.isEmpty(filterName)) {
            paramsGroup.addParameter(RSPEC_EXAMPLE_NAME_KEY);
            // The name is passed on as it is, or regexp-escaped for older RSpec versions.
            paramsGroup.addParameter(createRSpecFocusedTestFilter(filterName, config, specRunnerExecutable));
          }
        }
      break;

      case ALL_IN_FOLDER:
        // Pass launcher arguments via environment variables
        addLauncherArgsToEnv(config, cmdLine, envParams);

        if (!StringUtil.isEmpty(rspecGemVersion)) {
          envParams.put("INTELLIJ_IDEA_RUN_CONF_RUNNER_GEM_REQUIREMENT", asGemVersionCmdlineArgument(rspecGemVersion));
        }
        // Path to folder containing specs
        envParams.put("INTELLIJ_IDEA_RUN_CONF_FOLDER_PATH",
                      mappingSettings.convertToRemote(config.getTestsFolderPath()));

        // Specs files glob mask
        envParams.put("INTELLIJ_IDEA_RUN_CONF_SEARCH_MASK", config.getTestFileMask());

        // Working directory
        addWorkDirParameter(envParams, mappingSettings.convertToRemote(config.getWorkingDirectory()));

        // Spec runner script
        envParams.put(ENV_KEY_SPEC_SCRIPT, mappingSettings.convertToRemote(specRunnerExecutable));

        // Ruby args
        envParams.put("INTELLIJ_IDEA_RUN_CONF_RUBY_ARGS", config.getRubyArgs());

        // Teamcity formatter
        if (shouldUseTeamcityFormatter()) {
          // In folder mode the runner script receives the formatter path and class through the
          // environment instead of command line options.
          envParams.put(ENV_KEY_IDEA_RSPEC_FORMATTER_PATH, RSPEC_RUNNER_OPTIONS_FORMATTER_PATH);
          envParams.put(ENV_KEY_IDEA_RSPEC_FORMATTER_CLASS_NAME, RSPEC_RUNNER_OPTIONS_FORMATTER_CLASS);
        }
        else {
          // Custom formatter: use console runner
          envParams.put("INTELLIJ_IDEA_RUN_CONF_USE_CONSOLE_RUNNER", "true");
        }
        // Specify runner script
        final String runnerPath =
          RubySupportLoader.getScriptFullPath(SPECS_IN_FOLDER_RUNNER_SCRIPT);
        // The bundled folder runner, not the spec runner, is what is launched here; the spec
        // runner reaches it through ENV_KEY_SPEC_SCRIPT.
        assert runnerPath != null;
        paramsGroup = addExecutionScriptGroup(RUNNER_EXECUTION_ID, commandLineData, cmdLine, runnerPath);
        break;

      default:
        throw new UnsupportedOperationException("Not implemented");
    }

    //
    // Add common parameters (used by both test variants)
    //

    // Drb support
    // Drb option hasn't effect in debug mode
    final boolean drbEnabled = config.isDrbEnabled();
    // Drb is added only outside Ruby debug mode, but SporkUtil is given both flags either way.
    if (drbEnabled && !isInRubyDebugMode()) {
      paramsGroup.addParameter(RSPEC_DRB_KEY);
    }
    SporkUtil.showDebuggingInfo(config.getProject(), drbEnabled, isInRubyDebugMode());

    // Full backtrace stacktraces support
    if (config.isBacktraceEnabled()) {
      // Backtrace and the user's runner options are added after the mode-specific parameters, so
      // user options come last.
      paramsGroup.addParameter(RSPEC_FULL_BACKTRACE_KEY);
    }

    // Additional runner args
    addParams(paramsGroup, config.getRunnerOptions());

    return commandLineData;
  }

  @NotNull
  private static String createRSpecFocusedTestFilter(@NotNull final String testName,
                                                     @NotNull final RSpecRunConfiguration config,
                                                     @NotNull final String specRunnerExecutable) {
    // Runner is a "spec" script: pass the example name as is
    final String specPath = FileUtil.toSystemIndependentName(specRunnerExecutable);
    // Separators are normalised first, so a Windows runner path ending in "\spec" also matches and
    // the name is returned unchanged.
    if (specPath.endsWith("/spec")) {
      return testName;
    }

    // Starting from RSpec 2.6 --example has exact matching for names
    final String rspecVersion;
    // Without a custom runner or alternative SDK the version comes from the module's attached
    // RSpec gem; otherwise it comes from the configured runner gem version.
    if (!config.shouldUseCustomSpecRunner() && !config.shouldUseAlternativeSdk()) {
      final Module module = config.getModule();
      final GemInfo rspecGem = RSpecUtil.getAttachedRSpecGem(module);
      rspecVersion = rspecGem == null ? null : rspecGem.getVersion();
    }
    else {
      rspecVersion = config.getRunnerGemVersion();
    }
    // With version "2.5.1", which compares below "2.6", the name is regexp-escaped; with "3.0", or
    // with no version at all, it is returned as is.
    return !StringUtil.isEmpty(rspecVersion) &&
           VersionComparatorUtil.compare(rspecVersion, LEGACY_RSPEC_VERSION) < 0
           ? StringUtil.escapeToRegexp(testName) : testName;    
  }

  private static void addLauncherArgsToEnv(final RSpecRunConfiguration config,
                                           final GeneralCommandLine cmdLineTemplate,
                                           final Map<String, String> envParams) throws ExecutionException {
    final String workingDirectory = config.getWorkingDirectory();
    // The working directory is cleared only while the launcher command line is built, and the
    // finally block puts it back even if building it throws.
    try {
      // disabled working directory support
      config.setWorkingDirectory(null);
      final RubyCommandLineData commandLineData =
        createDefaultRunCommandLine(config, cmdLineTemplate.getEnvParams());

      final GeneralCommandLine rubyCmdLine =
        (GeneralCommandLine)commandLineData.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
      assert rubyCmdLine != null;

      // Launcher arguments from this second, directory-free command line are copied into the outer
      // command line's environment map.
      RunConfigurationUtil.writeLauncherArgsToEnv(envParams, rubyCmdLine);
    }
    finally {
      config.setWorkingDirectory(workingDirectory);
    }
  }

  @Override
  @NotNull
  protected String getFrameworkName() {
    return RSPEC_FRAMEWORK_PROPERTY;
  }

  @Override
  protected boolean shouldAttachTestRunnerConsole() {
    // The test runner console is attached exactly when the TeamCity formatter is used.
    return shouldUseTeamcityFormatter();
  }

  private boolean shouldUseTeamcityFormatter() {
    final String runnerOptions = getConfig().getRunnerOptions();

    // Runner options that contain either the long or the short formatter key turn the TeamCity
    // formatter off.
    return !containsOptionKey(runnerOptions, RSPEC_RUNNER_OPTIONS_FORMATTER_KEY) &&
           !containsOptionKey(runnerOptions, RSPEC_RUNNER_OPTIONS_FORMATTER_SHORT_KEY);
  }

  /**
   * Public and static, and delegates to the rake utility with RSpec as the only framework.
   */
  public static void configureTestFrameworkSupport(@NotNull final Map<String, String> envParams,
                                                   @NotNull final Sdk sdk,
                                                   @Nullable final Module module,
                                                   @NotNull final PathMappingSettings mappingSettings) throws ExecutionException {
    // RSpec formatter support
    RakeRunConfigurationUtil.configureTestFrameworksSupport(
                                    envParams,
                                    sdk,
                                    module,
                                    Collections.singletonList(SupportedTestFramework.RSPEC),
                                    mappingSettings);
  }
  
  // Determine path to executable script that is responsible for executing RSpec tests
  @Nullable
  private String determineSpecRunnerPath(final Module module) {
    final RSpecRunConfiguration config = getConfig();

    // A custom runner path is returned as is, even when it is null.
    if (config.shouldUseCustomSpecRunner()) { // Custom script
      return config.getCustomSpecsRunnerPath();
    }
    // Target application specs
    final Sdk alternativeSdk = config.getAlternativeSdk();
    final Sdk alternativeRubySdk;
    // The alternative SDK is passed only when its flag is on; otherwise null goes to the lookup
    // along with the runner gem version.
    if (config.shouldUseAlternativeSdk()) {
      alternativeRubySdk = alternativeSdk;
    } else {
      alternativeRubySdk = null;
    }
    return RSpecUtil.determinePreferredSpecExecutablePath(
      module,
      alternativeRubySdk,
      config.getRunnerGemVersion());
  }
}
