/*
 * Holds the settings of a Thor run configuration: a task name and a task argument string, both
 * kept non-null with an empty string as the default. Validation checks the task name first and
 * then whether a Thor executable can be found for the current SDK and module. Persistence first
 * runs the base class and then the Thor externalizer, and running the configuration creates a
 * ThorCommandLineState, which reads these values back to build the command. The trace option is
 * part of the parameters interface but keeps no state here.
 */
package org.jetbrains.plugins.ruby.tasks.thor.run;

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

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RubyUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.tasks.thor.ThorUtil;

public class ThorRunConfiguration extends AbstractRubyRunConfiguration<ThorRunConfiguration> implements ThorRunConfigurationParams {
  public static final String THOR_RUN_CONFIGURATION = "THOR_RUN_CONFIGURATION";

  /**
   * Both fields start as "" and the setters pass values through notNullize, so the getters never
   * return null; for example, setTaskArgs(null) stores "".
   */
  private String taskName = "";
  private String taskArgs = "";
  private Project project;

  protected ThorRunConfiguration(final Project project, final ConfigurationFactory factory, final String name) {
    // The Ruby interpreter arguments default to the synchronous IO arguments collected from
    // RubyUtil.
    super(name, new RunConfigurationModule(project), factory);

    //noinspection AbstractMethodCallInConstructor
    setRubyArgs(RunConfigurationUtil.collectArguments(RubyUtil.SYNC_IO_ARGUMENTS));
    this.project = project;
  }

  @Override
  protected AbstractRubyRunConfiguration createInstance() {
    // The new instance gets the same project, factory and name, but starts with an empty task name
    // and empty task arguments.
    return new ThorRunConfiguration(getProject(), getFactory(), getName());
  }

  @Override
  protected String getSerializationId() {
    return THOR_RUN_CONFIGURATION;
  }

  @Override
  protected SettingsEditor<ThorRunConfiguration> createConfigurationEditor() {
    return new ThorRunConfigurationEditor(this);
  }

  /**
   * Because the task name is checked first, a configuration with an empty task and no executable
   * reports the task error.
   */
  @Override
  protected void validateConfiguration(final boolean checkOuterSdk) throws Exception {
    // validate task name
    checkTaskName(checkOuterSdk);

    // validate thor executable
    checkThorExecutable(checkOuterSdk);
  }

  private void checkThorExecutable(boolean checkSdk) throws Exception {
    // The same lookup is used when the command line is built, so a configuration that passes this
    // check gets a script group there.
    String exePath = ThorUtil.getThorExecutable(getSdk(), getModule());
    if (exePath == null) {
        RunConfigurationUtil.throwExecutionOrRuntimeException("No Thor executible found in SDK", checkSdk);
    }
  }

  private void checkTaskName(final boolean checkOuterSdk) throws Exception {
    // Only an empty string fails; a task name of " " passes this check.
    if (this.taskName.isEmpty() ) {
      RunConfigurationUtil.throwExecutionOrRuntimeException(
          RBundle.message("run.configuration.capistrano.error.taskname"),
          checkOuterSdk);
    }
  }

  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    // The base settings are read before the Thor options, which are read from the same element.
    super.readExternal(element);
    ThorRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    ThorRunConfigurationExternalizer.getInstance().writeExternal(this, element);

    // Paths are collapsed into path macros only after both the base and the Thor options have been
    // written, so paths from either writer are covered.
    PathMacroManager.getInstance(getProject()).collapsePathsRecursively(element);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment env) throws ExecutionException {
      return new ThorCommandLineState(this, env);
  }

  @Override
  public String getTaskName() {
    return taskName;
  }

  @Override
  public String getTaskArgs() {
    return taskArgs;
  }

  @Override
  public void setTaskName(@Nullable final String taskName) {
    this.taskName = StringUtil.notNullize(taskName);
  }

  @Override
  public void setTaskArgs(@Nullable final String taskArgs) {
    this.taskArgs = StringUtil.notNullize(taskArgs);
  }

  @Override
  public boolean isOptionTraceEnabled() {
    return false;
  }

  @Override
  public void setOptionTrace(final boolean optionTrace) {
    // nothing
  }

  /**
   * Copies all three parameters through the interface, so it works between any two implementations
   * of the Thor parameters.
   */
  public static void copyParams(final ThorRunConfigurationParams source, final ThorRunConfigurationParams target) {
    target.setTaskName(source.getTaskName());
    target.setTaskArgs(source.getTaskArgs());
    target.setOptionTrace(source.isOptionTraceEnabled());
  }
}
