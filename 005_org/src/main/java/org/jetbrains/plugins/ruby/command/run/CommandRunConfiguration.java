/*
 * Stores a gem name, an executable name and an argument string, checks them, and saves them
 * through the externalizer after the base class has saved its own settings. At launch,
 * createCommandLineState builds the default Ruby command line, resolves the executable's script
 * through GemUtil for the module and SDK, and appends the script and then the arguments. An
 * unresolved script stops the launch with an ExecutionException. The setters turn null into an
 * empty string, so the getters never return null.
 */
package org.jetbrains.plugins.ruby.command.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyRunConfigurationFactoryBase;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

/** Runs an executable of a gem (e.g. "rspec" of the rspec-core gem) with the configuration's interpreter and arguments. */
public class CommandRunConfiguration extends AbstractRubyRunConfiguration<CommandRunConfiguration> implements CommandRunConfigurationParams {
  /**
   * The id that getSerializationId returns for configurations of this kind.
   */
  public static final String COMMAND_RUN_CONFIGURATION = "COMMAND_RUN_CONFIGURATION";

  private String myGemName = "";
  private String myExecutableName = "";
  private String myExecutableArguments = "";

  public CommandRunConfiguration(final Project project, final RubyRunConfigurationFactoryBase factory, final String name) {
    super(name, new RunConfigurationModule(project), factory);
  }

  /**
   * Copies the three settings one by one through the interface, so source and target may be
   * different implementations.
   */
  public static void copyParams(final CommandRunConfigurationParams source, final CommandRunConfigurationParams target) {
    target.setGemName(source.getGemName());
    target.setExecutableName(source.getExecutableName());
    target.setExecutableArguments(source.getExecutableArguments());
  }

  @Override
  protected AbstractRubyRunConfiguration createInstance() {
    // Makes a fresh configuration with the same project, factory and name; none of the gem,
    // executable or argument settings are carried over here.
    return new CommandRunConfiguration(getProject(), (RubyRunConfigurationFactoryBase)getFactory(), getName());
  }

  @Override
  protected String getSerializationId() {
    return COMMAND_RUN_CONFIGURATION;
  }

  @Override
  protected SettingsEditor<CommandRunConfiguration> createConfigurationEditor() {
    return new CommandRunConfigurationEditor(getProject(), this);
  }

  @Override
  protected RunProfileState createCommandLineState(@NotNull final ExecutionEnvironment env) throws ExecutionException {
    return new RubyAbstractCommandLineState(this, env) {
      @Override
      protected RubyCommandLineData createRunCommandLine() throws ExecutionException {
        // Starts from the default command line data made for this configuration and runner id; the
        // script and its arguments are appended to it.
        final RubyCommandLineData data = createDefaultCommandLine(CommandRunConfiguration.this, getRunnerId());
        final GeneralCommandLine commandLine = data.getUserData(RubyCommandLineData.COMMAND_LINE_KEY);
        // The script and arguments are added to this GeneralCommandLine, so the data must carry it
        // under COMMAND_LINE_KEY.
        assert commandLine != null;
        final String script = getExecutablePath();
        // Null means the script could not be resolved, and the launch stops with both names in the
        // message, e.g. "Executable 'rspec' of gem 'rspec-core' is not found".
        if (script == null) {
          throw new ExecutionException("Executable '" + myExecutableName + "' of gem '" + myGemName + "' is not found");
        }
        // The script is added first under the "ruby.run.command" group and the argument string
        // after it, so the arguments follow the script on the command line.
        addParams(addExecutionScriptGroup("ruby.run.command", data, commandLine, script), myExecutableArguments);
        return data;
      }
    };
  }

  /** The Ruby script of the gem's executable for the configuration's SDK, or null when the gem does not have it. */
  @Nullable
  public String getExecutablePath() {
    return GemUtil.getGemExecutableRubyScriptPath(getModule(), getSdk(), myGemName, myExecutableName);
  }

  @Override
  protected void validateConfiguration(final boolean isExecution) throws Exception {
    // The checks run in this order: SDK, gem name, executable name, working directory. isExecution
    // is passed to each check to choose the kind of exception.
    RunConfigurationUtil.inspectSDK(this, isExecution);
    // A blank value such as "  " counts as missing, just like an empty one.
    if (StringUtil.isEmptyOrSpaces(myGemName)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException("Gem is not specified", isExecution);
    }
    if (StringUtil.isEmptyOrSpaces(myExecutableName)) {
      RunConfigurationUtil.throwExecutionOrRuntimeException("Executable is not specified", isExecution);
    }
    RunConfigurationUtil.inspectWorkingDirectory(false, this, isExecution);
  }

  @Override
  public void readExternal(final Element element) throws InvalidDataException {
    // The base class reads its settings first, then the externalizer reads into this configuration
    // from the same element; writeExternal keeps the same order.
    super.readExternal(element);
    CommandRunConfigurationExternalizer.getInstance().readExternal(this, element);
  }

  @Override
  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    CommandRunConfigurationExternalizer.getInstance().writeExternal(this, element);
  }

  public String getGemName() {
    return myGemName;
  }

  public void setGemName(final String gemName) {
    // notNullize keeps the field non-null, so validation and the launch error message can use it
    // without a null check.
    myGemName = StringUtil.notNullize(gemName);
  }

  public String getExecutableName() {
    return myExecutableName;
  }

  public void setExecutableName(final String executableName) {
    myExecutableName = StringUtil.notNullize(executableName);
  }

  public String getExecutableArguments() {
    return myExecutableArguments;
  }

  public void setExecutableArguments(final String executableArguments) {
    myExecutableArguments = StringUtil.notNullize(executableArguments);
  }
}
