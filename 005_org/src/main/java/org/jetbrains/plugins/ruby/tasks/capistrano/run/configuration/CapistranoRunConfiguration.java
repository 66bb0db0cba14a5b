/*
 * Holds the settings of a Capistrano run configuration in plain fields behind the parameter
 * interface. Subclasses supply the rest of the run configuration. Task name and arguments are kept
 * non-null, while the stage may be null.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.run.configuration;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.RunConfigurationModule;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

/**
 * A run configuration of a Capistrano task: the task, its arguments, the stage and the trace flag. Null task
 * name and arguments read as empty.
 */
public abstract class CapistranoRunConfiguration extends AbstractRubyRunConfiguration<CapistranoRunConfiguration>
  implements CapistranoRunConfigurationParams {
  /**
   * Initialised to empty so they are non-null even before any setter runs.
   */
  private String myTaskName = "";
  private String myTaskArgs = "";
  /**
   * The stage has no default and stores null as given, so readers must allow for no stage.
   */
  private String myStage;
  /**
   * Trace is off until it is set.
   */
  private boolean myOptionTrace;

  protected CapistranoRunConfiguration(final String name, final RunConfigurationModule module, final ConfigurationFactory factory) {
    super(name, module, factory);
  }

  public String getTaskName() {
    return myTaskName;
  }

  public void setTaskName(final String taskName) {
    myTaskName = taskName == null ? "" : taskName;
  }

  public String getTaskArgs() {
    return myTaskArgs;
  }

  public void setTaskArgs(final String taskArgs) {
    myTaskArgs = taskArgs == null ? "" : taskArgs;
  }

  public String getStage() {
    return myStage;
  }

  public void setStage(final String stage) {
    myStage = stage;
  }

  public boolean isOptionTraceEnabled() {
    return myOptionTrace;
  }

  public void setOptionTrace(final boolean optionTrace) {
    myOptionTrace = optionTrace;
  }
}
