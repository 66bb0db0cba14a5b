/*
 * Holds the settings of an RSpec test run (which specs to run, which runner, runner options, gem
 * version, DRb and backtrace flags), checks them before a launch, persists them and builds the
 * command-line state that starts the run. validateConfiguration runs fixed steps in order: SDK and
 * working directory first, then the check for the chosen test type, then Rails support, then the
 * spec runner. The first failing step throws and stops the rest. readExternal and writeExternal
 * call the base class first and then RSpecRunConfigurationExternalizer for the RSpec fields.
 * getPathsToUpdate gives the base class read/write access to the script and folder path fields.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.components.PathMacroManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.rspec.RailsRSpecUtil;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractTestRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class RSpecRunConfiguration extends AbstractTestRunConfiguration<RSpecRunConfiguration> implements RSpecRunConfigurationParams {

  // Fields
  @NonNls public final static String DEFAULT_TESTS_SEARCH_MASK = "**/*_spec." + RubyFileType.RUBY.getDefaultExtension();
  /**
   * String fields start as empty strings rather than null, so the trim() calls in the checks below
   * work on a fresh configuration.
   */
  private String testsFolderPath = "";
  private String testScriptPath = "";
  private String testFileMask = "";
  /**
   * A new configuration runs a single spec file, so validation checks testScriptPath until the
   * type is changed.
   */
  private TestType testType = TestType.TEST_SCRIPT;
  private String runnerOptions = "";
  private String exampleNameFilter = "";
  private boolean useCustomSpecRunner = false;
  private String customSpecsRunnerPath = "";
  private boolean backtraceEnabled = false;
  private boolean drbEnabled = false;


  /**
   * Registers the log under "RUBY_RSPEC" and presets the Ruby interpreter arguments from
   * RubyUtil.SYNC_IO_ARGUMENTS.
   */
  public RSpecRunConfiguration(Project project, ConfigurationFactory configurationFactory, String s) {
    super(s, new RunConfigurationModule(project), configurationFactory);

    registerLog("RUBY_RSPEC");
    setRubyArgs(RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
  }

  /**
   * Copies the eleven RSpec settings through the target's setters, so the target's own null and
   * path handling is applied to each value. Settings held by the base class, such as the SDK, are
   * not copied here.
   */
  public static void copyParams(RSpecRunConfigurationParams from, RSpecRunConfigurationParams to) {
    to.setTestType(from.getTestType());
    to.setTestsFolderPath(from.getTestsFolderPath());
    to.setTestScriptPath(from.getTestScriptPath());
    to.setTestFileMask(from.getTestFileMask());
    to.setExampleNameFilter(from.getExampleNameFilter());
    to.setShouldUseCustomSpecRunner(from.shouldUseCustomSpecRunner());
    to.setRunnerOptions(from.getRunnerOptions());
    to.setRunnerGemVersion(from.getRunnerGemVersion());
    to.setCustomSpecsRunnerPath(from.getCustomSpecsRunnerPath());
    to.setDrbEnabled(from.isDrbEnabled());
    to.setBacktraceEnabled(from.isBacktraceEnabled());
  }

  /**
   * Fixed key under which these settings are identified when serialized.
   */
  protected String getSerializationId() {
    return "RSPEC_RUN_CONFIG_SETTINGS_ID";
  }

  /**
   * Builds a blank configuration with the same project, factory and name; none of the RSpec
   * settings are carried over.
   */
  protected RSpecRunConfiguration createInstance() {
    return new RSpecRunConfiguration(getProject(), getFactory(), getName());
  }

  @NotNull
  protected SettingsEditor<RSpecRunConfiguration> createConfigurationEditor() {
    return new RSpecRunConfigurationEditor(getProject(), this);
  }

  protected RunProfileState createCommandLineState(@NotNull ExecutionEnvironment executionEnvironment) throws ExecutionException {
    return new RSpecRunCommandLineState(this, executionEnvironment);
  }

  /**
   * checkProjectOnly is passed to every helper, and each helper passes it to
   * RunConfigurationUtil.throwExecutionOrRuntimeException. Test types other than TEST_SCRIPT and
   * ALL_IN_FOLDER get no path check in the switch below.
   */
  protected void validateConfiguration(boolean checkProjectOnly) throws Exception {
    RunConfigurationUtil.inspectSDK(this, checkProjectOnly);
    RunConfigurationUtil.inspectWorkingDirectory(false, this, checkProjectOnly);

    TestType testType = getTestType();

    switch (testType) {
      case TEST_SCRIPT:
        checkTestScript(checkProjectOnly);
        break;
      case ALL_IN_FOLDER:
        checkTestsFolder(checkProjectOnly);
        break;
    }

    checkRailsSupport(checkProjectOnly);

    checkSpecExecutable(checkProjectOnly);
  }

  /**
   * With a custom runner only its path is checked. Otherwise, for a Rails module, the project must
   * have rspec-rails installed, and a preferred spec executable must be found.
   */
  private void checkSpecExecutable(boolean checkProjectOnly) throws Exception {
    if (shouldUseCustomSpecRunner()) {
      checkCustomSpecsRunner(checkProjectOnly);
    } else {
      // No custom spec runner chosen => a preferred RSpec runner will be used

      final Module module = getModule();

      // checking that rspec-rails is installed (if it is needed) and spec helper is created

      if (module != null && RailsFacetUtil.hasRailsSupport(module)) {
        // A null home directory URL skips the rspec-rails install check rather than failing it.
        final String railsAppHomeDirPathUrl = RailsFacetUtil.getRailsAppHomeDirPathUrl(module);

        // The error message names the module's RSpec install generator and "spec/spec_helper.rb",
        // so the user knows what to generate.
        if (railsAppHomeDirPathUrl != null && !RSpecUtil.isRSpecRailsSupportInstalledInRailsProject(railsAppHomeDirPathUrl)) {
          RunConfigurationUtil.throwExecutionOrRuntimeException(
                  RBundle.message("rspec.run.configuration.test.no.spec.scrip.error.run.generator",
                          RailsRSpecUtil.getRSpecInstallGeneratorName(module), "spec/spec_helper.rb"),  checkProjectOnly
          );
        }
      }

      // Let's check that a spec runner executable is available
      final Sdk alternativeSdk = getAlternativeSdk();

      // The alternative SDK is passed only when the configuration is set to use it; otherwise null
      // is passed. The gem version may also be null.
      final String preferredSpecExecName = RSpecUtil.determinePreferredSpecExecutablePath(
              module, shouldUseAlternativeSdk() ? alternativeSdk : null, getRunnerGemVersion()
      );

      if (preferredSpecExecName == null) {  // no preferred spec runner
        final Sdk sdk = getSdk();
        // inspectSDK ran earlier in validateConfiguration, so an SDK is assumed to exist here; the
        // message includes its name.
        assert sdk != null;

        RunConfigurationUtil.throwExecutionOrRuntimeException(
                RBundle.message("rspec.run.configuration.test.cannot.find.script", sdk.getName()),
                checkProjectOnly
        );
      }

    }
  }

  /**
   * Returns early when there is no module. A Rails module's SDK must look as if it has RSpec Rails
   * support.
   */
  private void checkRailsSupport(boolean checkProjectOnly) throws Exception {
    final Module myModule = getModule();

    if (myModule == null) {
      return;
    }

    // Modules without Rails support need no further check, so this branch is empty.
    if (!RailsFacetUtil.hasRailsSupport(myModule)) {
    } else {
      final Sdk sdk = getSdk();
      assert sdk != null;

      if (!RSpecUtil.isRSpecRailsSupportProbablyEnabled(myModule, sdk)) {
        RunConfigurationUtil.throwExecutionOrRuntimeException(
                RBundle.message("rspec.run.configuration.test.no.rspec.rails.support"),
                checkProjectOnly
        );
      }
    }
  }

  /**
   * The lookup happens before the empty check, but the empty-path error comes first. For example,
   * "   " trims to "" and gives "not specified" rather than "not exists".
   */
  private void checkTestScript(boolean checkProjectOnly) throws Exception {
    final String filePath = getTestScriptPath().trim();
    final VirtualFile vSpec = LocalFileSystem.getInstance().findFileByPath(filePath);

    if (StringUtil.isEmpty(filePath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.script.not.specified"), checkProjectOnly);
    }

    if (vSpec == null || !vSpec.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.script.not.exists"), checkProjectOnly);
    }

    // Relies on the checks above throwing, so vSpec is a found file here; a spec path must name a
    // file, not a folder.
    if (vSpec.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.script.is.dir"), checkProjectOnly);
    }
  }

  /**
   * An empty path and a missing file both give the "custom runner not exists" message. A directory
   * reuses the message for a spec script that is a directory.
   */
  private void checkCustomSpecsRunner(boolean checkProjectOnly) throws Exception {
    final String filePath = getCustomSpecsRunnerPath().trim();
    if (StringUtil.isEmpty(filePath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.custom.runner.not.exists"), checkProjectOnly);
    }

    final VirtualFile vSpecsRunner = LocalFileSystem.getInstance().findFileByPath(filePath);

    if (vSpecsRunner == null || !vSpecsRunner.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.custom.runner.not.exists"), checkProjectOnly);
    }

    if (vSpecsRunner.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.script.is.dir"), checkProjectOnly);
    }
  }

  /**
   * Uses java.io.File rather than the virtual file system, so the folder is checked directly on
   * disk.
   */
  private void checkTestsFolder(boolean checkProjectOnly) throws Exception {
    final String folderPath = getTestsFolderPath().trim();
    final File folder = new File(folderPath);

    if (StringUtil.isEmpty(folderPath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.folder.not.specified"), checkProjectOnly);
    }

    if (!folder.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.folder.not.exists"), checkProjectOnly);
    }

    if (!folder.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("rspec.run.configuration.test.folder.not.dir"), checkProjectOnly);
    }
  }

  public String getTestsFolderPath() {
    return testsFolderPath;
  }

  public String getTestScriptPath() {
    return testScriptPath;
  }

  public TestType getTestType() {
    return testType;
  }

  public String getTestFileMask() {
    return testFileMask;
  }

  public void setTestsFolderPath(String testsFolderPath) {
    // Path setters pass their value through asSysIndependentPath before storing it. The mask,
    // options and filter setters use notNullize instead, so null becomes "".
    this.testsFolderPath = asSysIndependentPath(testsFolderPath);
  }

  public void setTestScriptPath(String testScriptPath) {
    this.testScriptPath = asSysIndependentPath(testScriptPath);
  }

  public void setTestType(@NotNull TestType testType) {
    this.testType = testType;
  }

  public void setTestFileMask(String testFileMask) {
    this.testFileMask = StringUtil.notNullize(testFileMask);
  }

  /**
   * The base class reads its settings first, then the externalizer fills in the RSpec fields of
   * this object.
   */
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    RSpecRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    RSpecRunConfigurationExternalizer.getInstance().writeExternal(this, element);
    // Path macros are collapsed after both the base and externalizer writes, so paths from either
    // are stored in macro form.
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }

  public String getRunnerOptions() {
    return runnerOptions;
  }

  public void setRunnerOptions(String runnerOptions) {
    this.runnerOptions = StringUtil.notNullize(runnerOptions);
  }

  /** The version of the rspec gem to run the specs with; null or empty for the default (the newest the SDK has). */
  private String runnerGemVersion;

  public String getRunnerGemVersion() {
    return runnerGemVersion;
  }

  public void setRunnerGemVersion(String runnerGemVersion) {
    this.runnerGemVersion = runnerGemVersion;
  }

  public String getCustomSpecsRunnerPath() {
    // Null-safe and trimmed on read, so callers such as checkCustomSpecsRunner always get a
    // non-null string.
    return StringUtil.notNullize(customSpecsRunnerPath).trim();
  }

  public void setCustomSpecsRunnerPath(String testScriptPath) {
    this.customSpecsRunnerPath = asSysIndependentPath(testScriptPath);
  }

  public void setShouldUseCustomSpecRunner(boolean useCustomSpecRunner) {
    this.useCustomSpecRunner = useCustomSpecRunner;
  }

  public boolean shouldUseCustomSpecRunner() {
    return this.useCustomSpecRunner;
  }

  public String getExampleNameFilter() {
    return exampleNameFilter;
  }

  public void setExampleNameFilter(String exampleNameFilter) {
    this.exampleNameFilter = StringUtil.notNullize(exampleNameFilter);
  }

  public boolean isBacktraceEnabled() {
    return backtraceEnabled;
  }

  public boolean isDrbEnabled() {
    return drbEnabled;
  }

  public void setBacktraceEnabled(boolean backtraceEnabled) {
    this.backtraceEnabled = backtraceEnabled;
  }

  public void setDrbEnabled(boolean drbEnabled) {
    this.drbEnabled = drbEnabled;
  }

  @Override
  protected String getLogTitle() {
    // Title of the log tab registered in the constructor.
    return RBundle.message("rspec.run.configuration.log.tab.name");
  }

  @Override
  protected List<MyRefValue<String>> getPathsToUpdate() {
    List<MyRefValue<String>> result = super.getPathsToUpdate();

    result.add(
            new MyRefValue<String>() {
              public String getValue() {
                return testScriptPath;
              }

              public void setValue(String value) {
                testScriptPath = value;
              }
            });

    result.add(
            new MyRefValue<String>() {
              public String getValue() {
                return testsFolderPath;
              }

              public void setValue(String value) {
                testsFolderPath = value;
              }
            });
    return result;
  }
}
