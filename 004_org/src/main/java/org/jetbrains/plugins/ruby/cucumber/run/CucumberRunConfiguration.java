/*
 * Defines a Cucumber run configuration for Ruby projects. It stores the feature file or folder,
 * name and tag filters, runner flags and an optional custom runner script, and validates these
 * settings before a run. It creates the command-line state used to launch the run and persists its
 * settings through the superclass plus a Cucumber externalizer. validateConfiguration chains the
 * checks in a fixed order, and every check in this class reports problems through
 * RunConfigurationUtil.throwExecutionOrRuntimeException with the caller's shouldExecute flag.
 * getPathsToUpdate exposes the two feature path fields so the superclass's path handling also
 * reaches them.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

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

import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.cucumber.psi.GherkinFileType;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.cucumber.CucumberUtil;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractTestRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class CucumberRunConfiguration extends AbstractTestRunConfiguration<CucumberRunConfiguration> implements BaseCucumberRunConfiguration {
  @NonNls
  public static final String DEFAULT_TESTS_SEARCH_MASK = "**/*." + GherkinFileType.INSTANCE.getDefaultExtension();
  /**
   * Feature folder and feature file paths are stored after asSysIndependentPath in their setters,
   * but getPathsToUpdate writes them back directly without that conversion.
   */
  private String myTestsFolderPath = "";
  private String myTestScriptPath = "";
  /**
   * New configurations target a single feature file or mask rather than a folder until setTestType
   * changes this.
   */
  private AbstractRubyTestsRunConfigurationParams.TestType myTestType = AbstractRubyTestsRunConfigurationParams.TestType.TEST_SCRIPT;
  private String myTestFileMask = "";
  private String myRunnerArgs = "";
  private String myNamesFilter = "";
  private String myTagsFilter = "";
  private boolean myVerboseEnabled = false;
  private boolean myBacktraceEnabled = false;
  private boolean myDrbEnabled = false;
  /**
   * When true, validation checks the script in myCustomCucumberRunnerPath instead of looking for a
   * cucumber executable, and a missing cucumber gem in an alternative SDK is tolerated.
   */
  private boolean myUseCustomCucumberRunner = false;
  private String myCustomCucumberRunnerPath = "";

  /**
   * Registers this configuration's log under the RUBY_CUCUMBER id and starts with the shared
   * synchronous-IO Ruby arguments as its default interpreter arguments.
   */
  public CucumberRunConfiguration(Project project, ConfigurationFactory configurationFactory, String name) {
    super(name, new RunConfigurationModule(project), configurationFactory);
    registerLog("RUBY_CUCUMBER");
    setRubyArgs(RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
  }

  protected String getSerializationId() {
    return "CUCUMBER_RUN_CONFIG_SETTINGS_ID";
  }

  /**
   * Builds a fresh configuration with the same project, factory and name; none of the Cucumber
   * fields are carried over here.
   */
  protected AbstractRubyRunConfiguration createInstance() {
    return new CucumberRunConfiguration(getProject(), getFactory(), getName());
  }

  /**
   * Checks run in order: SDK, working directory, feature path, tags, Rails support, then either
   * the custom runner script or the cucumber executable, and finally the gem version. The same
   * shouldExecute flag is passed unchanged to every check.
   */
  protected void validateConfiguration(boolean shouldExecute) throws Exception {
    RunConfigurationUtil.inspectSDK(this, shouldExecute);
    RunConfigurationUtil.inspectWorkingDirectory(false, this, shouldExecute);
    BaseCucumberRunConfigurationUtil.inspectFeatureFileOrFolderPath(this, shouldExecute);
    BaseCucumberRunConfigurationUtil.inspectTagsFilter(this, shouldExecute);
    inspectConfiguredCucumberSupport(shouldExecute);
    // Exactly one of the two runner checks applies; inspectCucumberExecutable also returns early
    // for a custom runner, so both guards agree.
    if (this.shouldUseCustomCucumberRunner()) {
      inspectCustomRunnerScript(shouldExecute);
    }
    else {
      inspectCucumberExecutable(shouldExecute);
    }
    inspectCucumberVersion(shouldExecute);
  }

  private void inspectCustomRunnerScript(boolean shouldExecute) throws Exception {
    // The getter already trims the path, so this extra trim leaves the value unchanged. An empty
    // path is reported with the same message as a nonexistent file.
    final String scriptPath = getCustomCucumberRunnerPath().trim();
    if (StringUtil.isEmpty(scriptPath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.custom.runner.not.exists"),
                                                            shouldExecute);
    }
    final VirtualFile script = LocalFileSystem.getInstance().findFileByPath(scriptPath);
    if (script == null || !script.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.custom.runner.not.exists"),
                                                            shouldExecute);
    }
    // An existing path that points to a directory gets its own message rather than the not-found
    // one.
    if (script.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("cucumber.run.configuration.test.script.is.dir"),
                                                            shouldExecute);
    }
  }

  /**
   * Skipped entirely when no SDK is set or when the GUI test runner is off for this configuration.
   * With an alternative SDK, the newest cucumber gem installed in it is checked. Otherwise the gem
   * attached to the module is checked. Both branches name the configuration's SDK in the message.
   */
  private void inspectCucumberVersion(boolean shouldExecute) throws Exception {
    final Sdk sdk = getSdk();
    if (sdk == null) return;
    if (!CucumberRunCommandLineState.isGUIRunnerEnabled(this)) {
      return;
    }
    if (this.shouldUseAlternativeSdk()) {
      final GemInfo installedCucumberGem = CucumberUtil.findLatestCucumberGemIn(sdk);
      if (installedCucumberGem != null) {
        if (!CucumberUtil.checkIfVersionIsSupported(installedCucumberGem.getVersion())) {
          final String msg =
            RBundle.message("cucumber.run.configuration.cucumber.gem.version.isnt.supported", installedCucumberGem,
                            CucumberUtil.getMinimalSupportedVersion(), sdk.getName());
          RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
        }
      }
      else if (!this.shouldUseCustomCucumberRunner()) {
        final String msg = RBundle.message("cucumber.run.configuration.test.no.gem.in.sdk", sdk.getName());
        RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
      }
    }
    else {
      // With no module, or no cucumber gem attached to it, this branch reports nothing; only an
      // attached gem with an unsupported version fails.
      final Module module = getModule();
      if (module != null) {
        final GemInfo attachedCucumberGem = CucumberUtil.getAttachedCucumberGem(module);
        if (attachedCucumberGem != null) {
          final String attachedCucumberGemVersion = attachedCucumberGem.getVersion();
          if (!CucumberUtil.checkIfVersionIsSupported(attachedCucumberGemVersion)) {
            final String msg = RBundle.message("cucumber.run.configuration.cucumber.gem.version.isnt.supported", attachedCucumberGemVersion,
                                               CucumberUtil.getMinimalSupportedVersion(), sdk.getName());
            RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
          }
        }
      }
    }
  }

  /**
   * Only Rails 3 applications with Rails support are checked, and they fail when Cucumber's Rails
   * support does not appear to be enabled. The assert expects getSdk() to be non-null whenever a
   * module exists.
   */
  private void inspectConfiguredCucumberSupport(final boolean shouldExecute)
    throws Exception {
    final Module module = getModule();
    if (module == null) return;
    final Sdk sdk = getSdk();
    assert sdk != null;

    if (RailsFacetUtil.hasRailsSupport(module) && RailsUtil.isRails3Application(module)) {
      if (!CucumberUtil.isCucumberRailsSupportProbablyEnabled(module, sdk)) {
        final String msg = RBundle.message("cucumber.run.configuration.cucumber.rails.support.isnt.attached");
        RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
      }
    }
    else {//nothing to do
      return;
    }
  }

  /**
   * For Rails modules, success depends on the Cucumber script support generated in the app home
   * directory, and an unknown home directory is accepted. Otherwise a cucumber executable must be
   * found through the module and alternative SDK. When none is found, the error names the most
   * specific SDK available: the alternative SDK, then the module's Ruby SDK, then a generic
   * missing-SDK message.
   */
  private void inspectCucumberExecutable(boolean shouldExecute) throws Exception {
    if (this.shouldUseCustomCucumberRunner()) return;

    final Module module = getModule();
    if (module != null && RailsFacetUtil.hasRailsSupport(module)) {
      final String homeDirUrl = RailsFacetUtil.getRailsAppHomeDirPathUrl(module);
      if (homeDirUrl == null || CucumberUtil.isCucumberScriptSupportInstalledInRailsProject(homeDirUrl)) {
        return;
      }
      else {
        // The message tells the user which generator to run, picked by
        // getRailsCucumberInitializerGeneratorName for the Rails version.
        final String msg = RBundle.message("cucumber.run.configuration.test.no.rails.cucumber.scrip.error.run.generator",
                                           getRailsCucumberInitializerGeneratorName(module));
        RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
      }
    }
    String cucumberExecutablePath = CucumberUtil.determinePreferredCucumberExecutablePath(module, this.getAlternativeSdk());
    if (cucumberExecutablePath != null) {
      return;
    }

    Sdk alternativeSdk = this.getAlternativeSdk();
    if (alternativeSdk != null) {
      final String msg = RBundle.message("cucumber.run.configuration.test.no.gem.in.sdk", alternativeSdk.getName());
      RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
    }

    if (module != null) {
      Sdk sdk = RubySdkType.findRubySdkForModule(module);
      if (sdk != null) {
        final String msg = RBundle.message("cucumber.run.configuration.test.no.gem.in.sdk", sdk.getName());
        RunConfigurationUtil.throwExecutionOrRuntimeException(msg, shouldExecute);
      }
    }

    RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("jdk.no.specified"), shouldExecute);
  }


  /**
   * Rails 3 applications use the "cucumber:install" generator; older ones use "cucumber".
   */
  private String getRailsCucumberInitializerGeneratorName(Module module) {
    return RailsUtil.isRails3Application(module) ? "cucumber:install" : "cucumber";
  }

  @NotNull
  protected SettingsEditor<CucumberRunConfiguration> createConfigurationEditor() {
    return new CucumberRunConfigurationEditor(getProject(), this);
  }

  protected RunProfileState createCommandLineState(@NotNull ExecutionEnvironment executionEnvironment) throws ExecutionException {
    return new CucumberRunCommandLineState(this, executionEnvironment);
  }

  /**
   * The superclass reads its common settings first, then the externalizer fills in the
   * Cucumber-specific fields from the same element.
   */
  public void readExternal(final Element element) throws InvalidDataException {
    super.readExternal(element);
    CucumberRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  /**
   * After both writers finish, absolute paths anywhere in the element are collapsed into path
   * macros, so the Cucumber fields are covered as well.
   */
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    CucumberRunConfigurationExternalizer.getInstance().writeExternal(this, element);
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }

  @Override
  public String getTestFileMask() {
    return myTestFileMask;
  }

  @Override
  public void setTestFileMask(final String testFileMask) {
    // notNullize keeps the mask non-null, so a null argument is stored as an empty string; the
    // tag, name and runner-option setters below do the same.
    myTestFileMask = StringUtil.notNullize(testFileMask);
  }

  @Override
  public AbstractRubyTestsRunConfigurationParams.TestType getTestType() {
    return myTestType;
  }

  @Override
  public void setTestType(@NotNull AbstractRubyTestsRunConfigurationParams.TestType testType) {
    myTestType = testType;
  }

  @Override
  public String getFeaturesFolderPath() {
    return myTestsFolderPath;
  }

  @Override
  public void setFeaturesFolderPath(String path) {
    // The folder path passes through asSysIndependentPath, the same conversion used for the
    // feature file and custom runner paths.
    myTestsFolderPath = asSysIndependentPath(path);
  }

  @Override
  public String getFeaturesFilePath() {
    return myTestScriptPath;
  }

  @Override
  public void setFeatureFilePath(String pathOrMask) {
    myTestScriptPath = asSysIndependentPath(pathOrMask);
  }

  @Override
  public String getTagsFilters() {
    return myTagsFilter;
  }

  @Override
  public void setTagsFilter(String tagsFilter) {
    myTagsFilter = StringUtil.notNullize(tagsFilter);
  }

  @Override
  public String getFeatureElementNameFilter() {
    return myNamesFilter;
  }

  @Override
  public void setFeatureElementNameFilter(String nameFilter) {
    myNamesFilter = StringUtil.notNullize(nameFilter);
  }

  @Override
  public String getRunnerOptions() {
    return myRunnerArgs;
  }

  @Override
  public void setRunnerOptions(String specArgs) {
    // Free-form extra runner options; this class stores them as given and only replaces null with
    // an empty string.
    myRunnerArgs = StringUtil.notNullize(specArgs);
  }

  @Override
  public boolean isBacktraceEnabled() {
    return myBacktraceEnabled;
  }

  @Override
  public void setBacktraceEnabled(boolean enabled) {
    myBacktraceEnabled = enabled;
  }

  @Override
  public boolean isVerboseEnabled() {
    return myVerboseEnabled;
  }

  @Override
  public void setVerboseEnabled(boolean isEnabled) {
    myVerboseEnabled = isEnabled;
  }

  @Override
  public boolean isDrbEnabled() {
    return myDrbEnabled;
  }

  @Override
  public void setDrbEnabled(boolean enabled) {
    myDrbEnabled = enabled;
  }

  /**
   * Title of the log tab registered in the constructor; the log file name defaults to cucumber.log
   * below.
   */
  protected String getLogTitle() {
    return RBundle.message("cucumber.run.configuration.log.tab.name");
  }

  @NotNull
  protected String getDefaultLogFileName() {
    return "cucumber.log";
  }

  @Override
  public String getCustomCucumberRunnerPath() {
    // The path is normalised on every read, so the value validation uses is never null and has no
    // surrounding whitespace.
    return StringUtil.notNullize(myCustomCucumberRunnerPath).trim();
  }

  @Override
  public void setCustomCucumberRunnerPath(String specsRunnerPath) {
    myCustomCucumberRunnerPath = asSysIndependentPath(specsRunnerPath);
  }

  @Override
  public void setShouldUseCustomCucumberRunner(boolean useCustomRunner) {
    this.myUseCustomCucumberRunner = useCustomRunner;
  }

  @Override
  public boolean shouldUseCustomCucumberRunner() {
    return myUseCustomCucumberRunner;
  }

  /**
   * Extends the superclass's list with getter/setter handles over the feature file and feature
   * folder fields, so any rewriting the superclass does over this list reaches them too. The
   * setters assign the new value directly.
   */
  protected List<MyRefValue<String>> getPathsToUpdate() {
    final List<MyRefValue<String>> pathsToUpdate = super.getPathsToUpdate();
    pathsToUpdate.add(
      new MyRefValue<String>() {

        public String getValue() {
          return myTestScriptPath;
        }

        public void setValue(String newValue) {
          myTestScriptPath = newValue;
        }
      }

    );
    pathsToUpdate.add(
      new MyRefValue<String>() {

        public String getValue() {
          return myTestsFolderPath;
        }

        public void setValue(String newValue) {
          myTestsFolderPath = newValue;
        }
      }

    );
    return pathsToUpdate;
  }
}
