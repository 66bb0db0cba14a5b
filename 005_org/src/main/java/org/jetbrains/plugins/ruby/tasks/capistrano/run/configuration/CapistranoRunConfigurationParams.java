/*
 * Combines the task and trace settings shared with other task runners and adds a getter and setter
 * for the stage of Capistrano run configurations.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.run.configuration;

import org.jetbrains.plugins.ruby.tasks.OptionTraceConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.TaskRunConfigurationParams;

/** The settings of a Capistrano run configuration: the task, its arguments, tracing, and the stage it deploys to. */
public interface CapistranoRunConfigurationParams extends TaskRunConfigurationParams, OptionTraceConfigurationParams {
  String getStage();

  void setStage(String stage);
}
