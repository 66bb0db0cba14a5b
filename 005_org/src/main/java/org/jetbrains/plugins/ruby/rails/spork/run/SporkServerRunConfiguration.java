/*
 * Holds the settings of a Spork server run configuration: script path, script arguments and test
 * framework, defaulting to an empty script and RSpec. The editor copies values in and out through
 * copyParams, and validateConfiguration checks the SDK, the script and the working directory
 * before launch. createCommandLineState hands this object to the command-line state that builds
 * the process. Persistence runs the base class first and then the externalizer for the three Spork
 * settings; on write, absolute paths are then collapsed into path macros.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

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

import java.io.File;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class SporkServerRunConfiguration extends AbstractRubyRunConfiguration<SporkServerRunConfiguration>
    implements SporkServerRunConfigurationParams {
  private String scriptPath = "";
  private String scriptArgs = "";
  private SupportedTestFramework testFramework = SupportedTestFramework.RSPEC;

  public SporkServerRunConfiguration(final Project project,
                                     final ConfigurationFactory configurationFactory,
                                     final String name) {
    super(name, new RunConfigurationModule(project), configurationFactory);
  }

  @Override
  protected String getSerializationId() {
    // Identifier the base class uses for serialization.
    return "SPORK_RUN_CONFIG";
  }

  @Override
  protected SporkServerRunConfiguration createInstance() {
    // Builds a fresh configuration with the same project, factory and name; the Spork settings
    // start at their field defaults here.
    return new SporkServerRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  public SupportedTestFramework getTestFramework() {
    return testFramework;
  }

  @Override
  public void setTestFramework(@NotNull final SupportedTestFramework framework) {
    testFramework = framework;
  }

  /**
   * Works in both directions because the editor also implements the params interface:
   * configuration to form on reset, form to configuration on apply.
   */
  public static void copyParams(final SporkServerRunConfigurationParams from,
                                       final SporkServerRunConfigurationParams to) {
    to.setScriptPath(from.getScriptPath());
    to.setScriptArgs(from.getScriptArgs());
    to.setTestFramework(from.getTestFramework());
  }

  @Override
  public String getScriptPath() {
    return scriptPath;
  }

  @Override
  public void setScriptPath(final String scriptPath) {
    // Stored with forward slashes whatever the OS, so the saved value reads the same on every
    // platform.
    this.scriptPath = asSysIndependentPath(scriptPath);
  }

  @NotNull
  @Override
  protected SettingsEditor<SporkServerRunConfiguration> createConfigurationEditor() {
    return new SporkServerRunConfigurationEditor(getProject(), this);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment env) throws ExecutionException {
    return new SporkServerRunCommandLineState(this, env);
  }

  @Override
  protected void validateConfiguration(final boolean checkLocal) throws Exception {
    RunConfigurationUtil.inspectSDK(this, checkLocal);
    inspectScript(checkLocal);
    inspectWorkingDir(checkLocal);
  }

  protected void inspectWorkingDir(final boolean checkLocal) throws Exception {
    RunConfigurationUtil.inspectWorkingDirectory(false, this, checkLocal);
  }

  protected void inspectScript(boolean checkLocal) throws Exception {
    // An empty path is reported before the file checks, and the same checkLocal flag is passed to
    // every check.
    if (StringUtil.isEmpty(getScriptPath())) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("spork.server.run.configuration.script.not.specified"),
                                                            checkLocal);
    }
    // java.io.File resolves a relative path against the IDE process's current directory.
    final File file = new File(getScriptPath());
    if (!file.exists()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.script.not.exists"), checkLocal);
    }
    // Catches a path that exists but names a directory.
    if (!file.isFile()) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.script.is.not.file"), checkLocal);
    }
  }

  @Override
  public String getScriptArgs() {
    return scriptArgs;
  }

  @Override
  public void setScriptArgs(final String scriptArgs) {
    // Null becomes an empty string, so getScriptArgs never returns null.
    this.scriptArgs = StringUtil.notNullize(scriptArgs);
  }

  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    super.readExternal(element);
    // The externalizer writes through the setters, so loaded values get the same path and
    // null-argument normalization as edited ones.
    SporkServerRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    SporkServerRunConfigurationExternalizer.getInstance().writeExternal(this, element);
    // Runs after both writes so the script path written by the externalizer is collapsed too; for
    // example, a path under the project directory is stored in macro form.
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }
}
