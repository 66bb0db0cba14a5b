/*
 * Holds the settings of a Test::Unit run configuration: test type, test file or folder path, file
 * mask, method name, DRb flag and runner options. validateConfiguration checks the fields the
 * chosen test type needs, and createCommandLineState hands the configuration to
 * RTestUnitRunCommandLineState to build the process. readExternal and writeExternal run the base
 * class first, then delegate to RTestUnitRunConfigurationExternalizer. getPathsToUpdate exposes
 * the two path fields so base-class code can rewrite them. The setters normalize input: paths go
 * through asSysIndependentPath, and other strings turn null into an empty string.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.components.PathMacroManager;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractTestRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

public class RTestUnitRunConfiguration extends AbstractTestRunConfiguration<RTestUnitRunConfiguration> implements RTestUnitRunConfigurationParams {
  /**
   * Fields start as empty strings, and the validators treat empty or blank values as "not
   * specified".
   */
  private String testsFolderPath = "";
  private String testScriptPath = "";
  private String testFileMask = "";
  private String testMethodName = "";
  /**
   * New configurations run a single test script until the type is changed.
   */
  private AbstractRubyTestsRunConfigurationParams.TestType testType = AbstractRubyTestsRunConfigurationParams.TestType.TEST_SCRIPT;
  private boolean drbEnabled;
  private String runnerOptions = "";
  /**
   * Matches, at any depth, files named *_test or test_* with the Ruby default extension. It also
   * appears as a hint in the no-mask validation error.
   */
  public static final String DEFAULT_TESTS_SEARCH_MASK = "**/{*_test,test_*}." + RubyFileType.RUBY.getDefaultExtension();

  /**
   * Ruby arguments default to the synchronous-IO arguments, and the log is registered under
   * RUBY_TESTUNIT.
   */
  public RTestUnitRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    super(name, new RunConfigurationModule(project), factory);
    registerLog("RUBY_TESTUNIT");
    setRubyArgs(RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
  }

  /**
   * Copies only the seven test-specific settings; SDK, working directory and other base-class
   * settings are left untouched. Values pass through the target's setters, so their normalization
   * applies.
   */
  public static void copyParams(RTestUnitRunConfigurationParams from, RTestUnitRunConfigurationParams to) {
    to.setTestType(from.getTestType());
    to.setDrbEnabled(from.isDrbEnabled());
    to.setTestsFolderPath(from.getTestsFolderPath());
    to.setTestScriptPath(from.getTestScriptPath());
    to.setTestFileMask(from.getTestFileMask());
    to.setTestMethodName(from.getTestMethodName());
    to.setRunnerOptions(from.getRunnerOptions());
  }

  @Override
  protected String getSerializationId() {
    return "RTEST_RUN_CONFIG_SETTINGS_ID";
  }

  /**
   * The copy shares project, factory and name, but starts with default test settings.
   */
  @Override
  protected RTestUnitRunConfiguration createInstance() {
    return new RTestUnitRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  @NotNull
  protected SettingsEditor<RTestUnitRunConfiguration> createConfigurationEditor() {
    return new RTestUnitRunConfigurationEditor(getProject(), this);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull ExecutionEnvironment environment) throws ExecutionException {
    return new RTestUnitRunCommandLineState(this, environment);
  }

  /**
   * Checks run in order: SDK, then working directory, then the fields required by the test type.
   * willExecution is forwarded to every throw helper.
   */
  @Override
  protected void validateConfiguration(boolean willExecution) throws Exception {
    RunConfigurationUtil.inspectSDK(this, willExecution);
    RunConfigurationUtil.inspectWorkingDirectory(false, this, willExecution);
    switch (getTestType()) {
      case TEST_SCRIPT:
        checkTestScript(willExecution);
        break;
      case TEST_METHOD:
        checkTestScript(willExecution);
        checkTestMethodName(willExecution);
        break;
      case ALL_IN_FOLDER:
        checkTestsFolder(willExecution);
        // Only an empty mask is rejected; the mask's syntax is not checked.
        if (StringUtil.isEmpty(getTestFileMask())) {
          RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.no.mask", DEFAULT_TESTS_SEARCH_MASK), willExecution);
        }
        break;
    }
  }

  private void checkTestScript(boolean additionalAlert) throws Exception {
    // The path is trimmed before lookup, and the lookup runs before the emptiness check, so an
    // empty path is still looked up once.
    String path = getTestScriptPath().trim();
    VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path);
    if (StringUtil.isEmpty(path)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.script.not.specified"), additionalAlert);
    }
    if (file == null || !file.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.script.not.exists"), additionalAlert);
    }
    if (file.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.script.is.dir"), additionalAlert);
    }
  }

  /**
   * Whitespace-only method names count as missing.
   */
  private void checkTestMethodName(boolean additionalAlert) throws Exception {
    if (StringUtil.isEmpty(getTestMethodName().trim())) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.method.name.not.specified"), additionalAlert);
    }
  }

  /**
   * Checks the folder through java.io.File on the trimmed path, not through the virtual file
   * system, so the folder need not be known to the IDE.
   */
  private void checkTestsFolder(boolean additionalAlert) throws Exception {
    String path = getTestsFolderPath().trim();
    if (StringUtil.isEmpty(path)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.folder.not.specified"), additionalAlert);
    }
    File dir = new File(path);
    if (!dir.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.folder.not.exists"), additionalAlert);
    }
    if (!dir.isDirectory()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.test.folder.not.dir"), additionalAlert);
    }
  }

  @Override
  public String getTestsFolderPath() {
    return testsFolderPath;
  }

  @Override
  public String getTestScriptPath() {
    return testScriptPath;
  }

  @Override
  public String getTestMethodName() {
    return testMethodName;
  }

  @Override
  public AbstractRubyTestsRunConfigurationParams.TestType getTestType() {
    return testType;
  }

  @Override
  public String getTestFileMask() {
    return testFileMask;
  }

  @Override
  public String getRunnerOptions() {
    return runnerOptions;
  }

  /**
   * Both path setters store system-independent paths, so the values compared and persisted use one
   * separator style.
   */
  @Override
  public void setTestsFolderPath(String testsFolderPath) {
    this.testsFolderPath = asSysIndependentPath(testsFolderPath);
  }

  @Override
  public void setTestScriptPath(String testScriptPath) {
    this.testScriptPath = asSysIndependentPath(testScriptPath);
  }

  /**
   * Null becomes an empty string, so later trim() calls in validation do not see null.
   */
  @Override
  public void setTestMethodName(@Nullable String testMethodName) {
    this.testMethodName = StringUtil.notNullize(testMethodName);
  }

  @Override
  public void setTestType(@NotNull AbstractRubyTestsRunConfigurationParams.TestType testType) {
    this.testType = testType;
  }

  @Override
  public void setTestFileMask(String testFileMask) {
    this.testFileMask = StringUtil.notNullize(testFileMask);
  }

  @Override
  public void setRunnerOptions(String runnerOptions) {
    this.runnerOptions = StringUtil.notNullize(runnerOptions);
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    RTestUnitRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    RTestUnitRunConfigurationExternalizer.getInstance().writeExternal(this, element);
    // Paths are collapsed into macros only after the base class and the externalizer have both
    // written, so every path written by either is covered.
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }

  @Override
  public boolean isDrbEnabled() {
    return drbEnabled;
  }

  @Override
  public void setDrbEnabled(boolean drbEnabled) {
    this.drbEnabled = drbEnabled;
  }

  @Override
  protected String getLogTitle() {
    return "TestUnit log";
  }

  @Override
  protected List<AbstractRubyRunConfiguration.MyRefValue<String>> getPathsToUpdate() {
    List<AbstractRubyRunConfiguration.MyRefValue<String>> paths = super.getPathsToUpdate();
    paths.add(new AbstractRubyRunConfiguration.MyRefValue<String>() {
      @Override
      public String getValue() {
        return testScriptPath;
      }

      @Override
      public void setValue(String value) {
        testScriptPath = value;
      }
    });
    paths.add(new AbstractRubyRunConfiguration.MyRefValue<String>() {
      @Override
      public String getValue() {
        return testsFolderPath;
      }
      
      @Override
      public void setValue(String value) {
        testsFolderPath = value;
      }
    });
    return paths;
  }

}
