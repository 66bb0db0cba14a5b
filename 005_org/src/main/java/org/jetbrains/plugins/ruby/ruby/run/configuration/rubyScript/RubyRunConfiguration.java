/*
 * Keeps a Ruby script path and its arguments and plugs them into the shared Ruby run configuration
 * base. The base calls back for a fresh instance, the storage id, the editor, the state that
 * builds the process, and validation. Validation checks the SDK, then the script path, then an
 * optional working directory. It stops at the first problem.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.rubyScript;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

/**
 * Run configuration of a plain Ruby script: the script path and its arguments, run with the
 * configuration's Ruby SDK.
 */
public class RubyRunConfiguration extends AbstractRubyRunConfiguration<RubyRunConfiguration> implements RubyRunConfigurationParams {
  /**
   * Returned as this configuration's serialization id.
   */
  public static final String RUBY_RUN_CONFIGURATION = "RUBY_RUN_CONFIGURATION";

  /**
   * Both fields start empty and the setters turn null into "", so the getters never return null.
   */
  private String myScriptPath = "";
  private String myScriptArgs = "";

  public RubyRunConfiguration(final Project project, final ConfigurationFactory factory, final String name) {
    super(name, new RunConfigurationModule(project), factory);
    // New configurations start with RubyUtil.SYNC_IO_ARGUMENTS as interpreter arguments, joined by
    // collectArguments.
    setRubyArgs(RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
  }

  @Override
  protected AbstractRubyRunConfiguration createInstance() {
    // Only project, factory and name are carried over; the script path and arguments of the new
    // instance start empty.
    return new RubyRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  protected String getSerializationId() {
    return RUBY_RUN_CONFIGURATION;
  }

  @Override
  protected SettingsEditor<RubyRunConfiguration> createConfigurationEditor() {
    return new RubyRunConfigurationEditor(getProject(), this);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment env) throws ExecutionException {
    return new RubyRunCommandLineState(this, env);
  }

  @Override
  protected void validateConfiguration(final boolean isExecution) throws Exception {
    RunConfigurationUtil.inspectSDK(this, isExecution);
    // Checked after the SDK, so a missing SDK is reported first; whitespace-only counts as
    // missing, and the script file's existence is not checked.
    if (StringUtil.isEmptyOrSpaces(myScriptPath)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException("Ruby script path is not specified", isExecution);
    }
    // false: an empty working directory is allowed, but a given one must exist.
    RunConfigurationUtil.inspectWorkingDirectory(false, this, isExecution);
  }

  public String getScriptPath() {
    return myScriptPath;
  }

  public void setScriptPath(final String scriptPath) {
    myScriptPath = StringUtil.notNullize(scriptPath);
  }

  public String getScriptArgs() {
    return myScriptArgs;
  }

  public void setScriptArgs(final String scriptArgs) {
    myScriptArgs = StringUtil.notNullize(scriptArgs);
  }

  /**
   * Copies only the two script fields; the SDK, ruby args and the other base settings are
   * untouched.
   */
  public static void copyParams(final RubyRunConfigurationParams source, final RubyRunConfigurationParams target) {
    target.setScriptPath(source.getScriptPath());
    target.setScriptArgs(source.getScriptArgs());
  }
}
