/*
 * Builds the command line that runs Cucumber under a Ruby SDK. It starts from the default command
 * line. For MRI 1.9 it prepends an -E output-encoding flag, then resolves path mappings for the
 * SDK's runner. When the GUI runner is enabled, it adds framework-support environment variables,
 * including CUCUMBER_FORMAT. It then appends a runner parameter group holding the Cucumber script,
 * an optional gem version, the feature path and the Cucumber options. The GUI runner counts as
 * enabled only when the user's runner options contain none of --format, -f or --drb.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathMappingSettings;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.rails.spork.SporkUtil;
import org.jetbrains.plugins.ruby.ruby.run.RubyProcessHandler;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfigurationUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.RAbstractTestsCommandLineState;

public class CucumberRunCommandLineState extends RAbstractTestsCommandLineState {
  @NonNls
  public static final String CUCUMBER_FRAMEWORK_PROPERTY = "Cucumber";

  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_NAME_FILTER_KEY = "--name";

  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_TAGS_FILTER_KEY = "--tags";

  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_EXPAND_KEY = "--expand";

  @NonNls
  public static final String CUCUMBER_FULL_BACKTRACE_KEY = "--backtrace";

  @NonNls
  public static final String CUCUMBER_VERBOSE_KEY = "--verbose";

  @NonNls
  public static final String CUCUMBER_DRB_KEY = "--drb";

  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_FORMAT_KEY = "--format";

  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_FORMAT_SHORT_KEY = "-f";

  /**
   * The formatter class is passed after --format when the GUI runner runs without drb. It is also
   * the default value for the CUCUMBER_FORMAT environment variable.
   */
  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_FORMAT_CLASS = "Teamcity::Cucumber::Formatter";
  @NonNls
  public static final String CUCUMBER_RUNNER_OPTIONS_CUCUMBER_FORMAT = "CUCUMBER_FORMAT";

  @NonNls
  public static final String CUCUMBER_RUNNER_PARAMS_GROUP_ID = "ruby.tests.cucumber.runner";
  @NonNls
  private static final String EXTERNAL_ENCODING_PARAM = "-E";

  /**
   * Matches any interpreter parameter that starts with -E, such as "-EUTF-8". Null never matches.
   */
  private static final Predicate<String> IS_EXTERNAL_ENCODING_PARAM = new Predicate<String>() {
    @Override
    public boolean apply(@Nullable final String input) {
      return input != null && input.startsWith(EXTERNAL_ENCODING_PARAM);
    }
  };

  public CucumberRunCommandLineState(final CucumberRunConfiguration configuration,
                                     final ExecutionEnvironment env) {
    super(configuration, env);
  }

  @Override
  public CucumberRunConfiguration getConfig() {
    return (CucumberRunConfiguration)super.getConfig();
  }

  @SuppressWarnings({"ConstantConditions"})
  protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
    final CucumberRunConfiguration config = getConfig();
    final String runnerId = getRunnerId();
    final RubyCommandLineData data = createDefaultCommandLine(config, runnerId);

    final GeneralCommandLine commandLine =
      data.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);

    // The default command line keeps its GeneralCommandLine under COMMAND_LINE_KEY. The asserts
    // state that it, its environment map and the SDK are present before they are used.
    assert commandLine != null;

    final Map<String, String> envMap = commandLine.getEnvParams();
    assert envMap != null;

    final Sdk sdk = config.getSdk();
    assert sdk != null;

    final Module module = config.getModule();

    specifyExternalEncodingIfNeeded(commandLine, sdk);

    // The SDK runner's default mappings are added to the configuration's own mappings.
    // passRunnerOptions later uses them to convert local feature paths to the runner's paths.
    final PathMappingSettings mappingSettings =
      RubySdkUtil.getRubySdkAdditionalData(sdk)
        .getRunner(config.getProject())
        .addDefaultMappings(config.getMappingSettings());

    if (isGUIRunnerEnabled()) {
      configureTestFrameworkSupport(envMap, sdk, module, mappingSettings);
    }

    // Must not be null here, because it becomes the script of the runner parameter group.
    final String cucumberRunnerScriptPath = determineRSpecRunnerScriptPath(module);
    assert cucumberRunnerScriptPath != null;

    final ParamsGroup runnerParamsGroup = addExecutionScriptGroup(CUCUMBER_RUNNER_PARAMS_GROUP_ID, data, commandLine, cucumberRunnerScriptPath);

    final String runnerVersion = config.getRunnerGemVersion();
    // An empty or null version adds nothing. Otherwise asGemVersionCmdlineArgument turns the
    // version into one argument.
    if (!StringUtil.isEmpty(runnerVersion)) {
      runnerParamsGroup.addParameter(asGemVersionCmdlineArgument(runnerVersion));
    }

    passRunnerOptions(runnerParamsGroup, config, runnerId, isGUIRunnerEnabled(), mappingSettings);

    return data;
  }

  private static void specifyExternalEncodingIfNeeded(@NotNull final GeneralCommandLine commandLine, @NotNull Sdk sdk) {
    // Only MRI 1.9 SDKs get the flag. If the list already holds any -E parameter, it is kept and
    // nothing is prepended.
    if (RubySdkUtil.isMRISdk(sdk) && RubySdkUtil.isRuby19(sdk)) {
      final ParametersList parameters = commandLine.getParametersList();
      if (!Iterables.any(parameters.getList(), IS_EXTERNAL_ENCODING_PARAM)) {
        parameters.prepend(EXTERNAL_ENCODING_PARAM + RubyProcessHandler.getOutputEncoding().name());
      }
    }
  }

  public static void passRunnerOptions(@NotNull final ParamsGroup runnerParamsGroup,
                                       @NotNull final CucumberRunConfigurationParams config,
                                       @Nullable final String runnerId,
                                       final boolean guiRunnerEnabled,
                                       @NotNull final PathMappingSettings mappingSettings) {
    switch (config.getTestType()) {
      case ALL_IN_FOLDER:
        runnerParamsGroup.addParameter(mappingSettings.convertToRemote(config.getFeaturesFolderPath()));
        break;
      case TEST_SCRIPT:
        runnerParamsGroup.addParameter(mappingSettings.convertToRemote(config.getFeaturesFilePath()));
        break;
      case TEST_METHOD:
        // Single-scenario runs are not supported here; this type throws instead of adding a path.
        throw new UnsupportedOperationException("Not implemented");
    }

    if (guiRunnerEnabled) {
      // With drb on, the --format pair is left out and only --expand is added.
      if (!config.isDrbEnabled()) {
        runnerParamsGroup.addParameter(CUCUMBER_RUNNER_OPTIONS_FORMAT_KEY);
        runnerParamsGroup.addParameter(CUCUMBER_RUNNER_OPTIONS_FORMAT_CLASS);
      }
      runnerParamsGroup.addParameter(CUCUMBER_RUNNER_OPTIONS_EXPAND_KEY);
    }
    addElementNameFilterOptions(config, runnerParamsGroup);

    final String tagsNameFilter = config.getTagsFilters();
    if (!StringUtil.isEmpty(tagsNameFilter)) {
      runnerParamsGroup.addParameter(CUCUMBER_RUNNER_OPTIONS_TAGS_FILTER_KEY);
      runnerParamsGroup.addParameter(tagsNameFilter);
    }

    // --drb is omitted in Ruby debug mode even when drb is enabled. SporkUtil is told about both
    // flags either way.
    if (config.isDrbEnabled() && !isInRubyDebugMode(runnerId)) {
      runnerParamsGroup.addParameter(CUCUMBER_DRB_KEY);
    }

    SporkUtil.showDebuggingInfo(config.getProject(), config.isDrbEnabled(), isInRubyDebugMode(runnerId));

    if (config.isBacktraceEnabled()) {
      runnerParamsGroup.addParameter(CUCUMBER_FULL_BACKTRACE_KEY);
    }

    if (config.isVerboseEnabled()) {
      runnerParamsGroup.addParameter(CUCUMBER_VERBOSE_KEY);
    }

    // The user's free-form runner options are appended last, after every generated option.
    final String specArgs = config.getRunnerOptions();
    addParams(runnerParamsGroup, specArgs);
  }

  public static void configureTestFrameworkSupport(@NotNull final Map<String, String> envMap,
                                                   @NotNull final Sdk sdk,
                                                   @Nullable final Module module,
                                                   @NotNull final PathMappingSettings mappingSettings) throws ExecutionException {
    RakeRunConfigurationUtil.configureTestFrameworksSupport(envMap, sdk, module, Collections.singletonList(SupportedTestFramework.CUCUMBER), mappingSettings);

    // The default formatter is set only when no CUCUMBER_FORMAT entry is present, so an existing
    // value, including one added by the call above, is kept.
    if (!envMap.containsKey(CUCUMBER_RUNNER_OPTIONS_CUCUMBER_FORMAT)) {
      envMap.put(CUCUMBER_RUNNER_OPTIONS_CUCUMBER_FORMAT, CUCUMBER_RUNNER_OPTIONS_FORMAT_CLASS);
    }
  }

  /**
   * The test runner console is attached only when the GUI runner is enabled.
   */
  protected boolean shouldAttachTestRunnerConsole() {
    return isGUIRunnerEnabled();
  }

  @NotNull
  protected String getFrameworkName() {
    return CUCUMBER_FRAMEWORK_PROPERTY;
  }

  private boolean isGUIRunnerEnabled() {
    final CucumberRunConfiguration config = getConfig();
    return isGUIRunnerEnabled(config);
  }

  /**
   * Returns false as soon as containsOptionKey finds --format, -f or --drb in the runner options.
   * Those options either choose their own formatter or use drb, and either way the generated
   * formatter and --expand would conflict.
   */
  public static boolean isGUIRunnerEnabled(@NotNull final CucumberRunConfiguration config) {
    final String options = config.getRunnerOptions();
    return !containsOptionKey(options, CUCUMBER_RUNNER_OPTIONS_FORMAT_KEY) &&
           !containsOptionKey(options, CUCUMBER_RUNNER_OPTIONS_FORMAT_SHORT_KEY) &&
           !containsOptionKey(options, CUCUMBER_DRB_KEY);
  }

  private static void addElementNameFilterOptions(final CucumberRunConfigurationParams config,
                                                  final ParamsGroup group) {
    final String elementNameFilter = config.getFeatureElementNameFilter();
    // A filter that is empty or only spaces is skipped. Otherwise it is trimmed: "  Login "
    // becomes the pair --name, Login.
    if (!StringUtil.isEmptyOrSpaces(elementNameFilter)) {
      group.addParameter(CUCUMBER_RUNNER_OPTIONS_NAME_FILTER_KEY);
      group.addParameter(elementNameFilter.trim());
    }
  }

  @Nullable
  private String determineRSpecRunnerScriptPath(final Module module) {
    final CucumberRunConfiguration config = getConfig();
    final String cucumberScriptPath;
    // A custom runner path is used as given. Otherwise the preferred Cucumber executable is looked
    // up from the module and the configuration's alternative SDK, and that lookup may return null.
    if (config.shouldUseCustomCucumberRunner()) {
      cucumberScriptPath = config.getCustomCucumberRunnerPath();
    }
    else {
      cucumberScriptPath = CucumberUtil.determinePreferredCucumberExecutablePath(module, config.getAlternativeSdk());
    }
    return cucumberScriptPath;
  }
}
