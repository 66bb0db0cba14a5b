/*
 * Holds the settings of a rake run (task name, task arguments, attached test frameworks and the
 * trace, dry-run and prereqs flags), validates them, persists them through
 * RakeRunConfigurationExternalizer and builds the rake command line. createCommandLine starts from
 * the default Ruby command line and sets test-framework environment variables when a test runner
 * is attached. It then adds the rake executable as a script group and appends the task and flags.
 * The task part is derived on every build: refreshTaskParams splits taskArgs into positional
 * arguments and VAR=value assignments, strips any bracket suffix from taskName, and rebuilds
 * taskCommand and envArgsString, which only addTaskParameters reads.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.components.PathMacroManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PathMappingSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.tasks.rake.RakeUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class RakeRunConfiguration extends AbstractRubyRunConfiguration<RakeRunConfiguration> implements RakeRunConfigurationParams {
  /**
   * Key under which the rake executable's parameter group is registered on the command line.
   */
  @NonNls private static final String RAKE_RUNNER_KEY = "ruby.rake.runner";

  /**
   * Both strings start empty and the setters turn null into the empty string, so the helpers below
   * call methods on them without null checks.
   */
  private String taskName = "";
  private String taskArgs = "";
  /**
   * Starts as an immutable empty list; the setter stores the caller's list itself, not a copy.
   */
  private List<SupportedTestFramework> attachedTestFrameworks = Collections.emptyList();
  private boolean optionTrace = false;
  private boolean optionDryrun = false;
  private boolean optionPrereqs = false;

  // Generated content
  // TASK[ARG,ARG...]
  @Nullable
  private String taskCommand;
  // This is environment arguments which changes the behavior of rake task
  // VAR=value [VAR2=value2 [VAR3=value3]]
  @Nullable
  private String envArgsString;

  // Helpers
  private List<String> positionalArgs = new ArrayList<>();
  // This are the environment setting arguments
  private List<String> envAssignments = new ArrayList<>();

  // Constructors
  public RakeRunConfiguration(Project project, ConfigurationFactory configurationFactory, String name) {
    super(name, new RunConfigurationModule(project), configurationFactory);
    // New configurations start with the Ruby arguments collected from RubyUtil.SYNC_IO_ARGUMENTS.
    setRubyArgs(RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
  }

  /**
   * Copies only the six user-set parameters; the derived task fields are rebuilt from them when a
   * command line is created.
   */
  public static void copyParams(final RakeRunConfigurationParams source, final RakeRunConfigurationParams target) {
    target.setTaskName(source.getTaskName());
    target.setTaskArgs(source.getTaskArgs());
    target.setAttachedTestFrameworks(source.getAttachedTestFrameworks());
    target.setOptionTrace(source.isOptionTraceEnabled());
    target.setOptionDryrun(source.isOptionDryrunEnabled());
    target.setOptionPrereqs(source.isOptionPrereqsEnabled());
  }

  @Override
  protected String getSerializationId() {
    return "RAKE_RUN_CONFIG_SETTINGS_ID";
  }

  @Override
  protected AbstractRubyRunConfiguration createInstance() {
    return new RakeRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  protected void validateConfiguration(boolean checkSdk) throws Exception {
    // Checks run in the order SDK, working directory, task name, rake gem, Rakefile. The later
    // checks read the SDK and the working directory and assert that they are set.
    RunConfigurationUtil.inspectSDK(this, checkSdk);
    RunConfigurationUtil.inspectWorkingDirectory(true, this, checkSdk);
    validateTaskName(this, checkSdk);
    validateGem(this, checkSdk);
    validateRakefile(this, checkSdk);
  }

  private static void validateTaskName(RakeRunConfiguration rakeRunConfiguration, boolean checkSdk) throws Exception {
    // A name made only of whitespace counts as missing.
    if (StringUtil.isEmpty(StringUtil.notNullize(rakeRunConfiguration.getTaskName()).trim())) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.rake.validation.error.no.task"), checkSdk);
    }
  }

  private static void validateGem(RakeRunConfiguration rakeRunConfiguration, boolean checkSdk) throws Exception {
    final Sdk sdk = rakeRunConfiguration.getSdk();
    assert sdk != null;
    // The rake gem's executable script is looked up for the module and SDK; createCommandLine
    // asserts that the same lookup succeeds.
    if (RakeUtil.getRakeGemExecutableScriptPath(rakeRunConfiguration.getModule(), sdk) == null) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(
        RBundle.message("run.configuration.rake.validation.error.no.gem", sdk.getName()), checkSdk);
    }
  }

  private static void validateRakefile(RakeRunConfiguration rakeRunConfiguration, boolean checkSdk) throws Exception {
    final String workingDir = rakeRunConfiguration.getWorkingDirectory();
    assert !StringUtil.isEmpty(workingDir);
    // The Rakefile is searched for in the working directory as seen by the local file system.
    final VirtualFile dirFile = LocalFileSystem.getInstance().findFileByPath(workingDir);
    if(!RakeUtil.rakeFileExists(dirFile)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.rake.validation.error.no.rakefile"), checkSdk);
    }
  }

  @Override
  @NotNull
  protected SettingsEditor<RakeRunConfiguration> createConfigurationEditor() {
    return new RakeRunConfigurationEditor(getProject(), this);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment environment) throws ExecutionException {
    return new RakeRunCommandLineState(this, environment);
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    RakeRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    RakeRunConfigurationExternalizer.getInstance().writeExternal(this, element);
    // Runs after both writers, so paths written by the externalizer are collapsed into path macros
    // as well.
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }

  public RubyCommandLineData createCommandLine(String runnerId, boolean attachTestRunner) throws ExecutionException {
    final RubyCommandLineData data = RubyAbstractCommandLineState.createDefaultCommandLine(this, runnerId);
    final GeneralCommandLine commandLine = data.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
    assert commandLine != null;

    final Map<String, String> envParams = commandLine.getEnvParams();
    assert envParams != null;

    final Sdk sdk = getSdk();
    assert sdk != null;

    final RubySdkAdditionalData sdkData = RubySdkUtil.getRubySdkAdditionalData(sdk);
    // The SDK's runner adds its default path mappings to the configuration's own. The result is
    // used both for the framework environment and for the script path.
    PathMappingSettings mappingSettings = sdkData.getRunner(getProject()).addDefaultMappings(getMappingSettings());

    // Test-framework environment variables are set only when a test runner console is attached.
    if(attachTestRunner) {
      configureRakeTestFrameworksSupport(envParams, sdk, getModule(), this, mappingSettings);
    }

    // Configure execution script group
    final String executableScriptPath = RakeUtil.getRakeGemExecutableScriptPath(getModule(), sdk);
    assert executableScriptPath != null : "rake executable path must not be null here";
    // Parameters go into this group in the order task command, assignments, then --trace,
    // --dry-run and --prereqs.
    final ParamsGroup execParamsGroup =
      RubyAbstractCommandLineState.addExecutionScriptGroup(RAKE_RUNNER_KEY, data, commandLine, mappingSettings, sdkData.getSdkSystemAccessor(sdk).toSystemDependentName(executableScriptPath));

    // Must run before addTaskParameters, which reads taskCommand and envArgsString that only the
    // refresh fills in. For taskName "build" and taskArgs "x y RAILS_ENV=test", the group receives
    // "build[x,y]" and then "RAILS_ENV=test".
    refreshTaskParams();
    addTaskParameters(execParamsGroup);

    if (isOptionTraceEnabled()) {
      execParamsGroup.addParameter("--trace");
    }
    if (isOptionDryrunEnabled()) {
      execParamsGroup.addParameter("--dry-run");
    }
    if (isOptionPrereqsEnabled()) {
      execParamsGroup.addParameter("--prereqs");
    }

    return data;
  }

  /**
   * Configures the environment variables for the attached test frameworks and lets plugins
   * modify them further.
   * @param envParams environment variables
   * @param sdk sdk to run rake
   * @param workModule module where rake will be run
   * @param runConfiguration run configuration to take the attached test frameworks from
   * @param mappingSettings path mapping settings
   */
  private static void configureRakeTestFrameworksSupport(@NotNull final Map<String, String> envParams,
                                                         @NotNull final Sdk sdk,
                                                         @Nullable final Module workModule,
                                                         @NotNull final RakeRunConfiguration runConfiguration,
                                                         @NotNull final PathMappingSettings mappingSettings) throws ExecutionException {

    final List<SupportedTestFramework> frameworks = runConfiguration.getAttachedTestFrameworks();
    RakeRunConfigurationUtil.configureTestFrameworksSupport(envParams, sdk, workModule, frameworks, mappingSettings);

    // For RSpec, options that require and select the TeamCity formatter are handed to
    // mergeWithCurrentOPTs for the SPEC_OPTS variable.
    if(frameworks.contains(SupportedTestFramework.RSPEC)) {
      final String outputFormatterOpts =
        "--require teamcity/spec/runner/formatter/teamcity/formatter --format Spec::Runner::Formatter::TeamcityFormatter";
      RakeRunConfigurationUtil.mergeWithCurrentOPTs(envParams, outputFormatterOpts, "SPEC_OPTS");
    }

    // allow plugins to do additional configuration
    final RakeRunCommandLineModifierProvider[] providers = Extensions.getExtensions(RakeRunCommandLineModifierProvider.EXTENSION_POINT_NAME);
    // Providers run after the built-in settings above, so they see those variables and can change
    // or add to them.
    for (final RakeRunCommandLineModifierProvider provider : providers) {
      provider.processCommandLine(frameworks, envParams);
    }
  }

  /**
   * Adds the task command and the environment arguments to the given parameters group.
   */
  private void addTaskParameters(ParamsGroup paramsGroup) {
    // A null or empty command adds nothing, and the group then holds only assignments and flags.
    if (taskCommand != null && !taskCommand.isEmpty()) paramsGroup.addParameter(taskCommand);
    // After a refresh, envArgsString is non-empty exactly when envAssignments has entries. Each
    // assignment goes in as its own parameter rather than as the joined string.
    if (envArgsString != null && !envArgsString.isEmpty()) {
      for (String assignment : envAssignments) paramsGroup.addParameter(assignment);
    }
  }

  /**
   * Create taskCommand from taskName and taskArgs.
   *<p>
   * This will be in the format <code>task[POSITIONALARGS]</code>.
   */
  private void updateTaskCommand() {
    // Bracket arguments typed into the task name are dropped first and taskName itself is
    // overwritten, so "db:seed[1]" with args "2" yields "db:seed[2]" rather than "db:seed[1][2]".
    stripBracketArgs();

    if (taskArgs == null || taskArgs.isEmpty())
    {
      taskCommand = taskName;
      return;
    }

    StringBuilder commandBuilder = new StringBuilder();
    final int n;

    commandBuilder.append(taskName);

    // process brackets
    splitTaskArgs();
    // If the arguments hold only VAR=value assignments, no brackets are added: taskName "build"
    // with args "A=1" stays "build".
    if (!positionalArgs.isEmpty()) {
      n = positionalArgs.size();
      commandBuilder.append("[");
      // Positional arguments are joined with commas and no spaces, so x and y become "build[x,y]".
      for (int i=0; i<n; ++i) {
        commandBuilder.append(positionalArgs.get(i));
        if (i < n-1) commandBuilder.append(",");
      }
      commandBuilder.append("]");
    }

    taskCommand = commandBuilder.toString();
  }

  /**
   * Take taskName input and cuts off any existing brackets
   */
  private void stripBracketArgs() {
    // The whole name must match: non-space characters followed by a bracket pair with at least one
    // non-space character inside. Greedy matching strips only the last pair, so "a[b][c]" becomes
    // "a[b]" and "db:seed[1]" becomes "db:seed". "task[]" or a name with spaces is left as is.
    final String pattern = "(\\S+)(\\[\\S+\\])";
    Matcher matcher = Pattern.compile(pattern).matcher(taskName);
    if (matcher.matches()) {
      taskName = matcher.group(1);
    }
  }

  /**
   * This joins the args in {@link #envAssignments}, separated by spaces, into {@link #envArgsString}.
   */
  private void updateEnvArgsString() {
    // An empty list leaves envArgsString as the empty string, not null; ["A=1", "B=2"] gives "A=1
    // B=2".
    StringBuilder envArgsBuilder = new StringBuilder();
    if (!envAssignments.isEmpty()) {
      final int n = envAssignments.size();
      for (int i = 0; i < n; ++i) {
        envArgsBuilder.append(envAssignments.get(i));
        if (i < n - 1) envArgsBuilder.append(" ");
      }
    }
    envArgsString = envArgsBuilder.toString();
  }

  /**
   * This fills the {@link #positionalArgs} with the positional arguments in {@link #taskArgs}
   * and the environment args with the environment args in {@link #taskArgs}.
   */
  private void splitTaskArgs() {
    String s = getTaskArgs();
    // Both lists are cleared first so repeated calls do not accumulate; "1 2 RAILS_ENV=test" fills
    // positionalArgs with 1 and 2 and envAssignments with RAILS_ENV=test.
    positionalArgs.clear();
    envAssignments.clear();
    // Tokens are separated by runs of whitespace. A token counts as an assignment only with
    // non-space text on both sides of "=", so "A=1" is an assignment while "A=" and "=1" become
    // positional arguments.
    for (String arg : s.split("\\s+")) {
      if (arg.matches("\\S+=\\S+")) {
        // this is an env assignment
        envAssignments.add(arg);
      }
      else {
        positionalArgs.add(arg);
      }
    }
  }

  /**
   * This updates the derived parameters of the rake runner configuration.<br>
   * This routine calls:<br>
   * - {@link #splitTaskArgs()}<br>
   * - {@link #updateTaskCommand()}<br>
   * - {@link #updateEnvArgsString()}
   */
  private void refreshTaskParams() {
    splitTaskArgs();
    // updateTaskCommand splits taskArgs again itself. updateEnvArgsString must come after a split
    // because it only joins envAssignments.
    updateTaskCommand();
    updateEnvArgsString();
  }

  // Accessors
  @Override
  public String getTaskName() {
    return taskName;
  }

  @Override
  public String getTaskArgs() {
    return taskArgs;
  }

  @Override
  @NotNull
  public List<SupportedTestFramework> getAttachedTestFrameworks() {
    // Returns the stored list itself, so changes made by a caller affect this configuration.
    return attachedTestFrameworks;
  }

  @Override
  public void setTaskName(@Nullable String taskName) {
    // null is stored as the empty string.
    this.taskName = StringUtil.notNullize(taskName);
  }

  @Override
  public void setTaskArgs(@Nullable String taskArgs) {
    this.taskArgs = StringUtil.notNullize(taskArgs);
  }

  @Override
  public void setAttachedTestFrameworks(@NotNull List<SupportedTestFramework> attachedTestFrameworks) {
    this.attachedTestFrameworks = attachedTestFrameworks;
  }

  @Override
  public boolean isOptionTraceEnabled() {
    return optionTrace;
  }

  @Override
  public boolean isOptionDryrunEnabled() {
    return optionDryrun;
  }

  @Override
  public boolean isOptionPrereqsEnabled() {
    return optionPrereqs;
  }

  @Override
  public void setOptionTrace(boolean optionTrace) {
    this.optionTrace = optionTrace;
  }

  @Override
  public void setOptionDryrun(boolean optionDryrun) {
    this.optionDryrun = optionDryrun;
  }

  @Override
  public void setOptionPrereqs(boolean optionPrereqs) {
    this.optionPrereqs = optionPrereqs;
  }
}
