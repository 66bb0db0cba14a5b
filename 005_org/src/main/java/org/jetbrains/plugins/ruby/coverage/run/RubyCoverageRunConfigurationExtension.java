/*
 * Adds code coverage to local Ruby run configurations by patching the command line just before
 * launch. For coverage runs on a local SDK, patchCommandLine picks SimpleCov when the SDK is Ruby
 * 1.9 and a simplecov gem is found, and RCov in every other case. The SimpleCov path changes only
 * environment variables: RUBYLIB, RUBYOPT, the result file, the root and the exclude patterns. The
 * RCov path wraps the runner script in the rcov script, or for RSpec folder runs and rake passes
 * rcov settings through environment variables. Storing settings and attaching to the process are
 * left to CoverageHelper.
 */
package org.jetbrains.plugins.ruby.coverage.run;

import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageHelper;
import com.intellij.coverage.CoverageRunner;
import com.intellij.coverage.CoverageRunnerData;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.Location;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.coverage.RCovBundle;
import org.jetbrains.plugins.ruby.coverage.RCovRunner;
import org.jetbrains.plugins.ruby.coverage.RubyCoverageEnabledConfiguration;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager;
import org.jetbrains.plugins.ruby.rspec.run.RSpecRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationExtension;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkSystemAccessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;
import org.jetbrains.plugins.ruby.ruby.ui.RubySdkRenderer;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration;
import org.jetbrains.plugins.ruby.utils.OSUtil;

public class RubyCoverageRunConfigurationExtension extends RubyRunConfigurationExtension {
  private static final Logger LOG = Logger.getInstance(RubyCoverageRunConfigurationExtension.class.getName());

  private static final String SERIALIZATION_ID = "RubyCoverageRunConfigurationExtension";
  public static final String RCOV_GEM_NAME = "rcov";
  private static final String RCOV_NAME = "rcov";
  private static final String NO_HTML_OPTION = "--no-html";
  private static final String NO_RCOVRT_OPTION = "--no-rcovrt";
  private static final String SAVE_OPTION = "--save";

  private static final String RCOVOPTS_ENV = "RCOVOPTS";
  private static final String RCOV_OPTS_ENV = "RCOV_OPTS";

  private static final String INTELLIJ_RCOV_ENV = "INTELLIJ_IDEA_RCOV";
  private static final String INTELLIJ_RCOV_ARG_ENV = "INTELLIJ_IDEA_RCOV_ARG";

  public static final String SIMPLECOV_GEM_NAME = "simplecov";
  /**
   * Always put ahead of the user's enabled patterns in every RCov run by addPatternParameters; the
   * SimpleCov path does not use them.
   */
  private static final RCovPattern[] DEFAULT_PATTERNS = new RCovPattern[] {
    new RCovPattern("/rb/testing/patch/", false),
    new RCovPattern("/rb/testing/runner/", false),
  };
  /**
   * Placed in RUBYOPT so ruby requires simplecov_starter before the user's code; it is looked up
   * through the folders added to RUBYLIB.
   */
  private static final String SIMPLECOV_STARTER_OPTION = "-rsimplecov_starter";

  @NotNull
  public String getSerializationId() {
    return SERIALIZATION_ID;
  }

  @Override
  public void attachToProcess(@NotNull AbstractRubyRunConfiguration configuration,
                              @NotNull ProcessHandler handler, RunnerSettings settings) {
    CoverageHelper.attachToProcess(configuration, handler, settings);
  }

  @Override
  protected void readExternal(@NotNull AbstractRubyRunConfiguration runConfiguration, @NotNull Element element) throws InvalidDataException {
    CoverageHelper.doReadExternal(runConfiguration, element);
  }

  @Override
  protected void writeExternal(@NotNull AbstractRubyRunConfiguration runConfiguration, @NotNull Element element)
    throws WriteExternalException {
    CoverageHelper.doWriteExternal(runConfiguration, element);
  }

  @Override
  protected <T extends AbstractRubyRunConfiguration> SettingsEditor<T> createEditor(@NotNull T configuration) {
    return new RubyCoverageSettingsEditor<T>(configuration.getProject());
  }

  protected String getEditorTitle() {
    return CoverageEngine.getEditorTitle();
  }

  @Override
  protected boolean isApplicableFor(@NotNull AbstractRubyRunConfiguration configuration) {
    // Remote SDKs are turned away here, and again in isEnabledFor and patchCommandLine, so
    // coverage never patches a remote launch.
    return !RubyRemoteInterpreterManager.getInstance().isRemoteSdk(configuration.getSdk());
  }

  @Override
  protected boolean isEnabledFor(@NotNull AbstractRubyRunConfiguration applicableConfiguration, @Nullable RunnerSettings runnerSettings) {
    // Null runner settings count as enabled here, but patchCommandLine still returns early for
    // null, so nothing is patched in that case.
    return (runnerSettings == null || runnerSettings.getData() instanceof CoverageRunnerData) &&
           !RubyRemoteInterpreterManager.getInstance().isRemoteSdk(applicableConfiguration.getSdk());
  }

  @Override
  protected void patchCommandLine(@NotNull AbstractRubyRunConfiguration configuration,
                                  @Nullable RunnerSettings runnerSettings,
                                  @NotNull GeneralCommandLine commandLine,
                                  @NotNull String runnerId) throws ExecutionException {
    // Only runs whose runner data is CoverageRunnerData are changed; null settings or other data
    // leave the command line as it is.
    if (runnerSettings == null || !(runnerSettings.getData() instanceof CoverageRunnerData)) {
      return;
    }

    if (RubyRemoteInterpreterManager.getInstance().isRemoteSdk(configuration.getSdk())) {
      return;
    }

    RubyCoverageEnabledConfiguration coverageRunConfiguration = RubyCoverageEnabledConfiguration.getFrom(configuration);
    LOG.assertTrue(coverageRunConfiguration != null);

    Module module = configuration.getModule();
    if (configuration.shouldUseAlternativeSdk()) {
      LOG.assertTrue(module != null);
    }

    // The environment map may be null: the JRuby branch checks for this, while both coverage paths
    // assert that it is non-null.
    Map<String, String> env = commandLine.getEnvParams();

    Sdk sdk = configuration.getSdk();
    assert sdk != null : "Sdk must not be null here";
    // Under JRuby, "--debug" is appended to JRUBY_OPTS, and only when the command line has an
    // environment map to hold it.
    if (JRubySdkType.isJRubySDK(sdk)) {
      if (env != null) {
        OSUtil.appendToEnvVariable("JRUBY_OPTS", "--debug", env, " ");
      }

    }

    GemInfo foundSimpleCovGem = null;

    // The module's gems are searched only when the configuration uses the module SDK; otherwise,
    // or when the module has no simplecov, the lookup falls back to the SDK itself.
    if (!configuration.shouldUseAlternativeSdk()) {
      if (module != null) {
        foundSimpleCovGem = GemSearchUtil.findGem(module, SIMPLECOV_GEM_NAME);
      }
    }

    GemInfo gemInfo = foundSimpleCovGem != null ? foundSimpleCovGem : GemSearchUtil.findGem(sdk, SIMPLECOV_GEM_NAME);

    // Examples: Ruby 1.9 with simplecov found goes to SimpleCov; Ruby 1.9 without simplecov, or a
    // Ruby 1.8 SDK even with simplecov installed, goes to RCov.
    if (RubySdkType.isRuby19(sdk) && gemInfo != null) {
      patchCmdlineForSimpleCov(sdk, configuration.getProject(), coverageRunConfiguration, commandLine);
    } else {
      patchCmdlineForRCov(configuration, commandLine, coverageRunConfiguration);
    }
  }

  /**
   * Replaces the single runner params group with a "ruby.rcov" group: the rcov script, then runner
   * options (--save and the file, --no-html, an optional --no-rcovrt, and -x/-i pattern lists),
   * then the target script and its arguments. Throws ExecutionException when no rcov script is
   * found for the SDK.
   */
  private static void patchCmdlineForRCov(final AbstractRubyRunConfiguration configuration,
                                          GeneralCommandLine commandLine,
                                          RubyCoverageEnabledConfiguration coverageRunConfiguration) throws ExecutionException {
    Map<String, String> env = commandLine.getEnvParams();

    String rcovScriptPath = getRcovScriptPath(configuration);

    if (rcovScriptPath == null) {
      Sdk sdk = configuration.getSdk();
      String errorMessage = "Cannot find RCov executable Ruby script for " + RubySdkRenderer.getSdkText(sdk) + " SDK.";
      throw new ExecutionException(errorMessage);
    }

    ParametersList cmdlineParameterList = commandLine.getParametersList();
    int groupsCount = cmdlineParameterList.getParamsGroupsCount();
    // Group 0 is expected to hold the runner script first and then its arguments; any later groups
    // would be left untouched by this rewrite.
    LOG.assertTrue(groupsCount == 1, "Ruby Coverage extension expect only one params group. But found " + groupsCount);
    ParamsGroup runnerParamsGroup = cmdlineParameterList.getParamsGroupAt(0);
    ParametersList runnerParametersList = runnerParamsGroup.getParametersList();

    List<String> runnerParameters = runnerParametersList.getParameters();
    LOG.assertTrue(runnerParameters.size() > 0, "At least runner/main script expected");

    // The old group is kept in runnerParamsGroup, so the RSpec and rake branches can put it back
    // in slot 0 after building the rcov options.
    cmdlineParameterList.removeParamsGroup(0);
    ParamsGroup rcovParamsGroup = cmdlineParameterList.addParamsGroupAt(0, "ruby.rcov");
    ParametersList rcovParamsList = rcovParamsGroup.getParametersList();
    rcovParamsGroup.addParameter(rcovScriptPath);
    ParamsGroup rcovRunnerParamsGroup = rcovParamsList.addParamsGroup("ruby.rcov.runner.params");
    addCoverageParameters(rcovRunnerParamsGroup, coverageRunConfiguration);

    rcovRunnerParamsGroup.addParameter(NO_HTML_OPTION);
    if (coverageRunConfiguration.shouldIgnoreRCovrt()) {
      rcovRunnerParamsGroup.addParameter(NO_RCOVRT_OPTION);
    }

    addPatternParameters(rcovRunnerParamsGroup, coverageRunConfiguration);

    if (configuration instanceof RSpecRunConfiguration) {
      RSpecRunConfiguration rspecConfig = (RSpecRunConfiguration)configuration;
      if (rspecConfig.getTestType() == AbstractRubyTestsRunConfigurationParams.TestType.ALL_IN_FOLDER) {
        // Pass the rcov script and its options through env variables and keep the original runner group.
        LOG.assertTrue(env != null);
        // Each option gets its own indexed variable, starting at 0. For example, options
        // ["--save", path, "--no-html"] become INTELLIJ_IDEA_RCOV_ARG0="--save", ARG1=path and
        // ARG2="--no-html".
        List<String> options = rcovRunnerParamsGroup.getParameters();
        env.put(INTELLIJ_RCOV_ENV, rcovScriptPath);
        int optionsCount = options.size();
        for (int i = 0; i < optionsCount; i++) {
          String option = options.get(i);
          env.put(INTELLIJ_RCOV_ARG_ENV + i, option);
        }
        // The rcov group is dropped and the original runner group goes back in slot 0, so the
        // command line runs unchanged; rcov is reached only through the environment.
        cmdlineParameterList.removeParamsGroup(0);
        cmdlineParameterList.addParamsGroupAt(0, runnerParamsGroup);
        return;
      }
    }
    else if (configuration instanceof RakeRunConfiguration) {
      LOG.assertTrue(env != null);
      // Pass the rcov options to rake through env variables and keep the original runner group.
      String rcovParams = rcovRunnerParamsGroup.getParametersList().getParametersString();
      // The same space-joined option string is appended to both RCOVOPTS and RCOV_OPTS, after any
      // value they already have.
      OSUtil.appendToEnvVariable(RCOVOPTS_ENV, rcovParams, env, " ");
      OSUtil.appendToEnvVariable(RCOV_OPTS_ENV, rcovParams, env, " ");
      cmdlineParameterList.removeParamsGroup(0);
      cmdlineParameterList.addParamsGroupAt(0, runnerParamsGroup);
      return;
    }

    // For all other configurations, the first runner parameter is taken as the script that rcov
    // runs.
    String mainRunnerScriptPath = runnerParameters.get(0);

    ParamsGroup mainScriptGroup = rcovParamsList.addParamsGroup("ruby.rcov.target.script");
    mainScriptGroup.addParameter(mainRunnerScriptPath);
    ParamsGroup mainScriptParamsGroup = rcovParamsList.addParamsGroup("ruby.rcov.target.script.params");

    int runnerParamsSize = runnerParameters.size();
    // The "--" separator is added only when the script has arguments or nested groups. For
    // example, runner ["spec.rb", "-v"] becomes rcov ... spec.rb -- -v, and any nested groups
    // follow in their original order.
    if (runnerParamsSize > 1 || runnerParametersList.getParamsGroupsCount() > 0) {
      mainScriptParamsGroup.addParameter("--");
      for (int i = 1; i < runnerParamsSize; i++) {
        String runnerParameter = runnerParameters.get(i);
        mainScriptParamsGroup.addParameter(runnerParameter);
      }
      List<ParamsGroup> groups = runnerParametersList.getParamsGroups();
      for (ParamsGroup group : groups) {
        rcovParamsList.addParamsGroup(group);
      }
    }
  }

  /**
   * Leaves the parameters as they are; every setting goes through the environment map, which must
   * be non-null.
   */
  private static void patchCmdlineForSimpleCov(@NotNull Sdk sdk,
                                               @NotNull Project project,
                                               RubyCoverageEnabledConfiguration coverageRunConfiguration,
                                               @NotNull GeneralCommandLine commandLine) {
    Map<String, String> env = commandLine.getEnvParams();
    LOG.assertTrue(env != null);

    String rubyLibValue = env.get("RUBYLIB");
    Set<String> scriptBasePaths = RubySupportLoader.getScriptBasePaths();
    RubySdkSystemAccessor accessor = RubySdkUtil.getRubySdkAdditionalData(sdk).getSdkSystemAccessor(sdk);
    // The "rb" subfolder of each script base path is prepended to RUBYLIB. The SDK's accessor
    // builds the path in the format of the SDK's system, and any existing RUBYLIB value is kept.
    for (String scriptBasePath : scriptBasePaths) {
      String rbPath = accessor.createPath(scriptBasePath, "rb");
      rubyLibValue = OSUtil.prependToRUBYLIBEnvVariable(accessor, rubyLibValue, rbPath);
    }
    env.put("RUBYLIB", rubyLibValue);

    String rubyOptValue = env.get("RUBYOPT");
    // Examples: an empty RUBYOPT becomes "-rsimplecov_starter" and "-w" becomes
    // "-rsimplecov_starter -w". "-w -rbundler/setup -x" becomes "-w -rbundler/setup
    // -rsimplecov_starter -x"; only the first -rbundler/setup is matched.
    if (StringUtil.isEmpty(rubyOptValue)) {
      rubyOptValue = SIMPLECOV_STARTER_OPTION;
    }
    else {
      // Keep -rbundler/setup in front of the simplecov starter.
      int idx = rubyOptValue.indexOf("-rbundler/setup");
      if (idx != -1) {
        rubyOptValue =
          rubyOptValue.substring(0, idx) + "-rbundler/setup" + " " + SIMPLECOV_STARTER_OPTION +
          rubyOptValue.substring(idx + "-rbundler/setup".length());
      } else {
        rubyOptValue = SIMPLECOV_STARTER_OPTION + " " + rubyOptValue;
      }
    }
    env.put("RUBYOPT", rubyOptValue);

    env.put("RUBYMINE_SIMPLECOV_COVERAGE_PATH", coverageRunConfiguration.getCoverageFilePath());
    // SimpleCov measures the files under its root: the project's folder, not only the run's working folder
    if (project.getBasePath() != null) {
      env.put("IDE_SIMPLECOV_ROOT", project.getBasePath());
    }

    // idx numbers the exclude variables in one run across all patterns, as EXCLUDE_0, EXCLUDE_1
    // and so on. Disabled patterns are skipped, and include patterns are only flagged, never
    // exported.
    int idx = 0;
    boolean includedPatternsFound = false;
    for (Pair<RCovPattern, Boolean> patternWithState : coverageRunConfiguration.getAllPatterns()) {
      if (!patternWithState.second) {
        continue;
      }
      if (!patternWithState.first.isIncluded()) {
        // split 'test/,/test/'
        String patterns = patternWithState.first.getRegexps();
        // Commas are kept inside a regexp unless they sit between a part ending in "/" and a next
        // part starting with "/". For example, "test/,/test/" gives "test/" and "/test/", while
        // "a,b" stays one regexp "a,b".
        String[] split = patterns.split(",");
        StringBuilder currentPrefix = new StringBuilder();
        List<String> regexps = new ArrayList<String>();
        int splitLength = split.length;
        for(int i = 0; i< splitLength; i++) {
          String part = split[i];
          currentPrefix.append(part);
          if (i == splitLength - 1) {
            // The last part always closes whatever prefix has built up, trimmed.
            regexps.add(currentPrefix.toString().trim());
            continue;
          }
          if (i + 1 < splitLength) {
            String next = split[i + 1].trim();
            if (next.startsWith("/") && currentPrefix.length() > 0 && currentPrefix.toString().trim().endsWith("/")) {
              regexps.add(currentPrefix.toString().trim());
              currentPrefix.setLength(0);
            } else {
              currentPrefix.append(',');
            }
          } else {
            regexps.add(part.trim());
          }
        }

        int regexpsSize = regexps.size();
        for(int i = 0; i < regexpsSize; i++) {
          String regexpWithComma = regexps.get(i);
          env.put("RUBYMINE_SIMPLECOV_EXCLUDE_" + (idx + i), regexpWithComma);
        }

        idx += regexpsSize;
      }
      else {
        includedPatternsFound = true;
      }
    }

    // SimpleCov gets no include patterns, so a single warning dialog is shown after the loop when
    // any enabled include pattern was found.
    if (includedPatternsFound) {
      Messages.showWarningDialog(
        project,
        RCovBundle.message("rcov.run.conf.extension.include.patterns.not.supported.simplecov"),
        RCovBundle.message("rcov.run.conf.extension.simplecov.title")
      );
    }
  }

  @Override
  public void validateConfiguration(@NotNull AbstractRubyRunConfiguration configuration, boolean isExecution) throws Exception {
    RubyCoverageEnabledConfiguration coverageRunConfiguration = RubyCoverageEnabledConfiguration.getFrom(configuration);
    LOG.assertTrue(coverageRunConfiguration != null);

    RunConfigurationUtil.inspectSDK(configuration, isExecution);
  }

  @Override
  protected void extendCreatedConfiguration(@NotNull AbstractRubyRunConfiguration configuration, @NotNull Location location) {

  }

  @Override
  protected void extendTemplateConfiguration(@NotNull AbstractRubyRunConfiguration configuration) {
    RubyCoverageEnabledConfiguration coverageRunConfiguration = RubyCoverageEnabledConfiguration.getFrom(configuration);
    LOG.assertTrue(coverageRunConfiguration != null);
    coverageRunConfiguration.setTrackTestFolders(true);
    coverageRunConfiguration.setCoverageRunner(CoverageRunner.getInstance(RCovRunner.class));

    if (SystemInfo.isUnix) {
      List<Pair<RCovPattern,Boolean>> patterns = new ArrayList<Pair<RCovPattern,Boolean>>();
      patterns.add(new Pair<RCovPattern,Boolean>(new RCovPattern("/.rvm/", false), true));
      coverageRunConfiguration.setAllPatterns(patterns);
    }
  }

  /**
   * Adds "--save" followed by the coverage file path. The runner and the path are checked only
   * through assertions, and only the path is used.
   */
  private static void addCoverageParameters(ParamsGroup paramsGroup, RubyCoverageEnabledConfiguration coverageRunConfiguration) {
    paramsGroup.addParameter(SAVE_OPTION);

    CoverageRunner coverageRunner = coverageRunConfiguration.getCoverageRunner();
    LOG.assertTrue(coverageRunner != null, "Unknown coverage runner. Runner id = " + coverageRunConfiguration.getRunnerId());
    String coverageFilePath = coverageRunConfiguration.getCoverageFilePath();
    LOG.assertTrue(coverageFilePath != null);

    paramsGroup.addParameter(coverageFilePath);
  }

  /**
   * Builds comma-joined exclude and include lists, defaults first and then enabled user patterns,
   * and emits "-x list" and "-i list" only when each is non-empty. For example, enabled exclusions
   * "a" and "b" alone would give -x "a,b".
   */
  private static void addPatternParameters(ParamsGroup paramsGroup, RubyCoverageEnabledConfiguration coverageRunConfiguration) {
    List<Pair<RCovPattern, Boolean>> patterns = coverageRunConfiguration.getAllPatterns();
    StringBuilder excluded = new StringBuilder();
    StringBuilder included = new StringBuilder();
    for (RCovPattern pattern : DEFAULT_PATTERNS) {
      appendPattern(pattern, excluded, included);
    }
    for (Pair<RCovPattern, Boolean> patternWithState : patterns) {
      boolean enabled = patternWithState.second;
      if (enabled) {
        appendPattern(patternWithState.first, excluded, included);
      }
    }
    if (excluded.length() > 0) {
      paramsGroup.addParameter("-x");
      paramsGroup.addParameter(excluded.toString());
    }
    if (included.length() > 0) {
      paramsGroup.addParameter("-i");
      paramsGroup.addParameter(included.toString());
    }
  }

  /**
   * A comma goes only between entries, so each list never starts with a comma.
   */
  private static void appendPattern(RCovPattern pattern, StringBuilder excluded, StringBuilder included) {
    String regexps = pattern.getRegexps();
    if (pattern.isIncluded()) {
      if (included.length() > 0) {
        included.append(',');
      }
      included.append(regexps);
    }
    else {
      if (excluded.length() > 0) {
        excluded.append(',');
      }
      excluded.append(regexps);
    }
  }

  @Nullable
  private static String getRcovScriptPath(AbstractRubyRunConfiguration configuration) {
    Sdk sdk = configuration.getSdk();
    // With an alternative SDK the module is dropped, so only the SDK's gems are searched. A null
    // result becomes an ExecutionException in patchCmdlineForRCov.
    Module module = configuration.shouldUseAlternativeSdk() ? null : configuration.getModule();
    return GemUtil.getGemExecutableRubyScriptPath(module, sdk, RCOV_GEM_NAME, RCOV_NAME);
  }
}
